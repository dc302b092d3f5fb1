/* Stand-in for Flan's Mod (the customised build the game runs): only the members this mod calls. */
package com.flansmod.common;

import com.flansmod.common.vector.Matrix4f;
import com.flansmod.common.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/** A driveable's orientation: yaw about y, then pitch about z, then roll about x, in degrees. */
public class RotatedAxes
{
	private float yaw, pitch;
	private final Matrix4f matrix = new Matrix4f();

	public void setAngles(float yaw, float pitch, float roll)
	{
		this.yaw = yaw;
		this.pitch = pitch;
		matrix.setIdentity();
		matrix.rotate(yaw * (float)Math.PI / 180F, new Vector3f(0F, 1F, 0F));
		matrix.rotate(pitch * (float)Math.PI / 180F, new Vector3f(0F, 0F, 1F));
		matrix.rotate(roll * (float)Math.PI / 180F, new Vector3f(1F, 0F, 0F));
	}

	public float getYaw()
	{
		return yaw;
	}

	public float getPitch()
	{
		return pitch;
	}

	public Vector3f findLocalVectorGlobally(Vector3f in)
	{
		Vector4f out = Matrix4f.transform(matrix, new Vector4f(in.x, in.y, in.z, 1F), null);
		return new Vector3f(out.x, out.y, out.z);
	}
}
