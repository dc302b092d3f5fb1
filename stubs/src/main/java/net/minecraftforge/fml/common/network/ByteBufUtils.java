/* Stand-in for Minecraft Forge / FML 1.8.9 (the host's mod loader): only the members this mod calls. */
package net.minecraftforge.fml.common.network;

import java.nio.charset.Charset;

import io.netty.buffer.ByteBuf;

/** Strings as a varint byte length (at most 2 bytes) then UTF-8 bytes; varints 7 bits a byte, low bits first. */
public class ByteBufUtils
{
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String readUTF8String(ByteBuf from)
	{
		byte[] bytes = new byte[readVarInt(from, 2)];
		from.readBytes(bytes);
		return new String(bytes, UTF8);
	}

	public static void writeUTF8String(ByteBuf to, String string)
	{
		byte[] bytes = string.getBytes(UTF8);
		writeVarInt(to, bytes.length, 2);
		to.writeBytes(bytes);
	}

	public static int readVarInt(ByteBuf from, int maxSize)
	{
		int value = 0;
		for(int i = 0; ; i++)
		{
			if(i >= maxSize)
			{
				throw new IllegalArgumentException("varint longer than " + maxSize + " bytes");
			}
			int b = from.readUnsignedByte();
			value |= (b & 0x7F) << (7 * i);
			if((b & 0x80) == 0)
			{
				return value;
			}
		}
	}

	public static void writeVarInt(ByteBuf to, int value, int maxSize)
	{
		for(int i = 0; ; i++)
		{
			if(i >= maxSize)
			{
				// Throws only after writing the bytes that fit, whereas Forge checks the size
				// before writing anything.
				throw new IllegalArgumentException("varint " + value + " needs more than " + maxSize + " bytes");
			}
			if((value & ~0x7F) == 0)
			{
				to.writeByte(value);
				return;
			}
			to.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
	}
}
