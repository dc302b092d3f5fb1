/* Stand-in for the game's update and web servers (dl.gameupdates.example, dl.server.example): serves the files of a folder. */
package webstub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Answers GET and HEAD with the file under the folder at the request's path, 404 when there is none. Runs reach it
 * through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port), so requests come in absolute
 * form and only the URI's path counts. HTTPS runs the same way through a CONNECT proxy (startTls).
 */
public class FolderServer
{
	/** Password of the key store startTls writes and reads. */
	public static final String PASSWORD = "changeit";

	private final HttpServer server;
	private final Path root;
	private final ServerSocket tunnel;

	private FolderServer(File folder, HttpServer server, ServerSocket tunnel) throws IOException
	{
		root = folder.toPath().toAbsolutePath().normalize();
		this.server = server;
		this.tunnel = tunnel;
		server.createContext("/", this::handle);
		server.start();
		if(tunnel != null)
		{
			daemon(this::tunnel);
		}
	}

	/** Starts serving the folder on the port (0 = any free port). */
	public static FolderServer start(File folder, int port) throws IOException
	{
		return new FolderServer(folder, HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), null);
	}

	/**
	 * Starts serving the folder over HTTPS behind a CONNECT proxy on the port (0 = any), for runs with
	 * -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=port. The certificate for the two host names comes from the key
	 * store, which keytool makes when it does not exist; runs trust it with -Djavax.net.ssl.trustStore=keyStore
	 * -Djavax.net.ssl.trustStorePassword=changeit.
	 */
	public static FolderServer startTls(File folder, int port, File keyStore) throws Exception
	{
		if(!keyStore.isFile())
		{
			Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "web", "-keyalg", "RSA",
				"-dname", "CN=dl.gameupdates.example", "-ext", "SAN=dns:dl.gameupdates.example,dns:dl.server.example", "-validity", "3650")
				.redirectErrorStream(true).start();
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			copy(keytool.getInputStream(), log);
			if(keytool.waitFor() != 0)
			{
				throw new IOException("keytool: " + log);
			}
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try(InputStream in = new FileInputStream(keyStore))
		{
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		return new FolderServer(folder, https, new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
	}

	/** The port clients use: the server's, or the CONNECT proxy's for HTTPS. */
	public int port()
	{
		return tunnel != null ? tunnel.getLocalPort() : server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
		if(tunnel != null)
		{
			close(tunnel);
		}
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

	/** Takes CONNECT requests: skips the request up to its empty line, answers 200 and joins the client to the HTTPS server. */
	private void tunnel()
	{
		while(!tunnel.isClosed())
		{
			try
			{
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for(int b, ends = 0; ends < 2 && (b = in.read()) != -1;)
				{
					ends = b == '\n' ? ends + 1 : b == '\r' ? ends : 0;
				}
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
				Socket https = new Socket("127.0.0.1", server.getAddress().getPort());
				InputStream back = https.getInputStream();
				daemon(() -> pipe(in, https, client));
				daemon(() -> pipe(back, client, https));
			}
			catch(IOException e)
			{
				// closed by stop, or one client gone
			}
		}
	}

	private static void pipe(InputStream from, Socket to, Socket other)
	{
		try
		{
			copy(from, to.getOutputStream());
		}
		catch(IOException e)
		{
			// either side closed
		}
		close(to);
		close(other);
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		for(int n; (n = in.read(buffer)) != -1;)
		{
			out.write(buffer, 0, n);
			out.flush();
		}
	}

	private static void close(java.io.Closeable c)
	{
		try
		{
			c.close();
		}
		catch(IOException e)
		{
		}
	}

	private static void daemon(Runnable run)
	{
		Thread t = new Thread(run);
		t.setDaemon(true);
		t.start();
	}

	/** Arguments: folder and port (0 = any), then for HTTPS its proxy port and key store; prints the ports. */
	public static void main(String[] args) throws Exception
	{
		if(args.length != 2 && args.length != 4)
		{
			System.err.println("usage: FolderServer <folder> <port> [<https proxy port> <key store>]");
			System.exit(2);
		}
		System.out.println("port " + start(new File(args[0]), Integer.parseInt(args[1])).port());
		if(args.length == 4)
		{
			System.out.println("https proxy port " + startTls(new File(args[0]), Integer.parseInt(args[2]), new File(args[3])).port());
		}
	}
}
