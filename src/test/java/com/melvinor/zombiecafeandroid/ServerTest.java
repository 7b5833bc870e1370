/*
 * Runs a local HTTP server on a free port with four paths, and checks how the engine's requests
 * through CC_Android are answered. fromNative_NewRequest reports success, body, length and the
 * request type back to the engine. fromNative_URLRequest reports only the first line of the body.
 * Each test starts the game online, and the server is stopped after each test. The requests finish
 * on other threads, so results are awaited with Game.waitFor rather than read at once.
 */
package com.melvinor.zombiecafeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's server requests and first-line downloads, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest
{
	private HttpServer server;
	private String base;
	/**
	 * Bodies of the requests to /upload, in arrival order. The list is thread-safe because the
	 * server's handler thread adds to it while the test thread reads.
	 */
	private final List<String> uploads = new CopyOnWriteArrayList<>();

	/**
	 * Sends the status with the UTF-8 byte count as the response length. For the empty body that
	 * count is 0, which HttpServer takes as a chunked reply of any length, here ending with no
	 * data. Closing the stream completes the exchange.
	 */
	private static void answer(HttpExchange exchange, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	@Before
	public void startServerAndGame() throws IOException
	{
		// Port 0 lets the system pick a free port, which is read back into base below; a backlog
		// of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cafe", exchange -> answer(exchange, 200, "first line\nsecond line"));
		server.createContext("/missing", exchange -> answer(exchange, 404, "no"));
		server.createContext("/empty", exchange -> answer(exchange, 200, ""));
		server.createContext("/upload", exchange -> {
			uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			answer(exchange, 200, "stored");
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		Game.start();
		Game.online(true);
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	@Test
	public void getHandsTheWholeBodyToTheEngine()
	{
		// The expected length 22 is the byte count of the whole body: 10 for the first line, 1 for
		// the newline and 11 for the second line.
		CC_Android.fromNative_NewRequest("", base + "/cafe?who=me", 1);
		Game.waitFor(() -> Game.engineGot("NewRequestServerCallback(true, first line\nsecond line, 22, 1)"));
	}

	@Test
	public void badStatusAndUnreachableServerFail() throws IOException
	{
		// Each refused answer gives its connection back: more of them than the pool holds still fail.
		for (int type = 3; type < 9; type += 2)
		{
			CC_Android.fromNative_NewRequest("", base + "/missing", type);
			// A failure carries no body and length 0, only the request type, which tells the
			// requests apart.
			String failure = "NewRequestServerCallback(false, null, 0, " + type + ")";
			Game.waitFor(() -> Game.engineGot(failure));
		}
		int closed;
		// The port is taken and released at once, so nothing listens on it and the request below
		// meets a refused connection.
		try (ServerSocket socket = new ServerSocket(0))
		{
			closed = socket.getLocalPort();
		}
		CC_Android.fromNative_NewRequest("", "http://127.0.0.1:" + closed + "/cafe", 4);
		Game.waitFor(() -> Game.engineGot("NewRequestServerCallback(false, null, 0, 4)"));
	}

	@Test
	public void savesAndDataAreUploadedAsMultipartAndAMissingFileFails()
	{
		// A type 2 request is expected to upload ServerData.dat as the form field fnam, and type 0
		// to upload adata.mkt as the field adata.
		CC_Android.fromNative_fileWrite("ServerData.dat", 0, 4, "SAVE".getBytes());
		CC_Android.fromNative_NewRequest("", base + "/upload?map=1", 2);
		Game.waitFor(() -> Game.engineGot("NewRequestServerCallback(true, null, 0, 2)"));
		assertTrue(uploads.get(0).contains("name=\"fnam\"; filename=\"fnam\""));
		// The file's bytes are expected between the part headers' blank line and the CRLF before
		// the next boundary.
		assertTrue(uploads.get(0).contains("\r\n\r\nSAVE\r\n"));

		CC_Android.fromNative_fileWrite("adata.mkt", 0, 4, "DATA".getBytes());
		CC_Android.fromNative_NewRequest("", base + "/upload", 0);
		Game.waitFor(() -> Game.engineGot("NewRequestServerCallback(true, null, 0, 0)"));
		assertTrue(uploads.get(1).contains("name=\"adata\"; filename=\"fnam\""));
		assertTrue(uploads.get(1).contains("\r\n\r\nDATA\r\n"));

		// With adata.mkt gone, the same type 0 upload is expected to report failure.
		CC_Android.fromNative_fileDelete("adata.mkt");
		CC_Android.fromNative_NewRequest("", base + "/upload", 0);
		Game.waitFor(() -> Game.engineGot("NewRequestServerCallback(false, null, 0, 0)"));
	}

	@Test
	public void urlRequestHandsTheFirstLineToTheEngineAndAnEmptyBodyNothing()
	{
		// The empty body is expected to give no engine call. Settling lets this request finish
		// before the next one, so the single-call count at the end covers both.
		CC_Android.fromNative_URLRequest(base + "/empty");
		Game.settle();
		CC_Android.fromNative_URLRequest(base + "/cafe");
		// 11 is the length of the first line alone, counting neither the newline nor the second
		// line.
		Game.waitFor(() -> Game.engineGot("NewRequestCallback(first line, 11)"));
		assertEquals(1, Game.engineCalls().stream().filter(call -> call.startsWith("NewRequestCallback")).count());
	}
}
