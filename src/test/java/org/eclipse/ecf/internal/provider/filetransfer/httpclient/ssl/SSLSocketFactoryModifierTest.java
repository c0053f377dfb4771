package org.eclipse.ecf.internal.provider.filetransfer.httpclient.ssl;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.junit.After;
import org.junit.Test;

public class SSLSocketFactoryModifierTest {

	private static final String HOST = "127.0.0.1";

	private final ProtocolSocketFactory factory = new SSLSocketFactoryModifier().getProtocolSocketFactoryForProxy(null);

	/**
	 * Port 0 picks a free port, and a backlog of 1 lets unaccepted connections fill the queue
	 * quickly.
	 */
	private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST));

	/**
	 * This second loopback address shows whether the factory really binds the requested local
	 * address.
	 */
	private final InetAddress local = InetAddress.getByName("127.0.0.2");

	public SSLSocketFactoryModifierTest() throws IOException {
	}

	@After
	public void close() throws IOException {
		server.close();
	}

	private Socket connect(int timeout) throws IOException {
		HttpConnectionParams params = new HttpConnectionParams();
		params.setConnectionTimeout(timeout);
		return factory.createSocket(HOST, server.getLocalPort(), local, 0, params);
	}

	private void assertConnected(Socket socket, InetAddress localAddress) throws IOException {
		assertTrue(socket instanceof SSLSocket && socket.isConnected());
		// Accepting takes the pending connection off the backlog, so later connects in the same
		// test can queue.
		server.accept().close();
		assertEquals(localAddress, socket.getLocalAddress());
		socket.close();
	}

	@Test
	public void twoArgumentFormConnects() throws IOException {
		assertConnected(factory.createSocket(HOST, server.getLocalPort()), server.getInetAddress());
	}

	@Test
	public void paramsFormBindsLocalAddressWithAndWithoutTimeout() throws IOException {
		assertConnected(connect(1000), local);
		// HttpClient treats a timeout of 0 as no timeout, so this case is checked separately.
		assertConnected(connect(0), local);
	}

	@Test
	public void fullBacklogTimesOutAndClosedPortFails() throws IOException {
		try {
			// The server never accepts, so once the backlog is full a connect should wait 200 ms
			// and throw ConnectTimeoutException. Ten tries allow for the system queueing more than
			// asked.
			for (int i = 0; i < 10; i++) {
				connect(200);
			}
			fail();
		} catch (ConnectTimeoutException expected) {
		}
		// Once the server is closed, nothing listens, so connecting must fail with an IOException
		// other than a timeout.
		server.close();
		try {
			connect(1000);
			fail();
		} catch (ConnectTimeoutException e) {
			fail();
		} catch (IOException expected) {
		}
	}
}
