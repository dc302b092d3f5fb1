/* Stand-in for the game's update and web servers (dl.gameupdates.example, dl.server.example): serves the files of a folder. */
package webstub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers GET and HEAD with the file under the folder at the request's path, 404 when there is none. Runs reach it
 * through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port), so requests come in absolute
 * form and only the URI's path counts.
 */
public class FolderServer
{
	private final HttpServer server;
	private final Path root;

	private FolderServer(File folder, int port) throws IOException
	{
		root = folder.toPath().toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts serving the folder on the port (0 = any free port). */
	public static FolderServer start(File folder, int port) throws IOException
	{
		return new FolderServer(folder, port);
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		Path file = root.resolve(path == null ? "" : path.replaceFirst("^/+", "")).normalize();
		String method = exchange.getRequestMethod();
		boolean found = file.startsWith(root) && Files.isRegularFile(file);
		if(!method.equals("GET") && !method.equals("HEAD"))
		{
			exchange.sendResponseHeaders(405, -1);
		}
		else if(!found)
		{
			byte[] body = "not found".getBytes("UTF-8");
			exchange.sendResponseHeaders(404, method.equals("HEAD") ? -1 : body.length);
			write(exchange, method.equals("HEAD") ? null : body);
		}
		else
		{
			byte[] body = Files.readAllBytes(file);
			exchange.sendResponseHeaders(200, method.equals("HEAD") ? -1 : body.length == 0 ? -1 : body.length);
			write(exchange, method.equals("HEAD") ? null : body);
		}
		exchange.close();
	}

	private static void write(HttpExchange exchange, byte[] body) throws IOException
	{
		if(body != null && body.length > 0)
		{
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** Arguments: folder and port (0 = any); prints the port it listens on. */
	public static void main(String[] args) throws IOException
	{
		if(args.length != 2)
		{
			System.err.println("usage: FolderServer <folder> <port>");
			System.exit(2);
		}
		System.out.println("port " + start(new File(args[0]), Integer.parseInt(args[1])).port());
	}
}
