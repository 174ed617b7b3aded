// Stands in for the material content servers behind ResourceUrls (the material-by-name lookup and
// the file hosts): a JDK HTTP server on 127.0.0.1 that serves the files of one folder.
// A request with a "name" query parameter answers with the URL of the file of that name (its name
// with or without extension, anywhere in the folder) on this server; any other path is a file of
// the folder, sent with its Content-Length. Whatever is not there gets a 404.
package org.cyvirix.lib.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public final class MaterialServer
{
	private final HttpServer server;
	private final File folder;

	/** Port 0 takes a free port. */
	public MaterialServer(File folder, int port) throws IOException
	{
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		byte[] body = null;
		String query = exchange.getRequestURI().getRawQuery();
		String name = null;
		for (String pair : query == null ? new String[0] : query.split("&"))
			if (pair.startsWith("name="))
				name = URLDecoder.decode(pair.substring(5), "UTF-8");
		if (name != null)
		{
			File found = find(folder, name);
			if (found != null)
				body = (getBaseUrl() + folder.toPath().relativize(found.toPath()).toString().replace(File.separatorChar, '/')).getBytes("UTF-8");
		}
		else
		{
			File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
			if (file.isFile() && file.getPath().startsWith(folder.getPath() + File.separator))
				body = Files.readAllBytes(file.toPath());
		}
		if (body == null)
			exchange.sendResponseHeaders(404, -1);
		else
		{
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static File find(File dir, String name)
	{
		File[] files = dir.listFiles();
		for (File file : files == null ? new File[0] : files)
		{
			File found = file.isDirectory() ? find(file, name)
					: (file.getName().equals(name) || file.getName().startsWith(name + ".")) ? file : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** Arguments: the folder to serve, and the port (8080 when left out). */
	public static void main(String[] args) throws IOException
	{
		MaterialServer server = new MaterialServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serving " + server.folder + " at " + server.getBaseUrl());
	}
}
