/*
 * Implements HttpClient's ProtocolSocketFactory together with an SSL socket factory modifier
 * interface, offering the three createSocket overloads that HttpClient calls when opening
 * connections, plus dispose and a lookup of a proxy-specific factory. Every body, the constructor
 * included, throws java.lang.Error, so creating an instance fails at once and no method returns a
 * socket or factory.
 */
package org.eclipse.ecf.internal.provider.filetransfer.httpclient.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.eclipse.ecf.core.util.Proxy;
import org.eclipse.ecf.internal.provider.filetransfer.httpclient.ISSLSocketFactoryModifier;

public class SSLSocketFactoryModifier implements ISSLSocketFactoryModifier, ProtocolSocketFactory {

	public SSLSocketFactoryModifier() {
	}

	private Proxy proxy;

	public void dispose() {
		proxy = null;
	}

	/**
	 * Two-argument form of the HttpClient socket contract; it throws Error instead of connecting
	 * to the given host and port.
	 */
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		return Activator.getSSLSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort) throws IOException, UnknownHostException {
		return Activator.getSSLSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	/**
	 * Takes the proxy to be used, but throws Error instead of returning a factory.
	 */
	public ProtocolSocketFactory getProtocolSocketFactoryForProxy(Proxy proxy) {
		this.proxy = proxy;
		return this;
	}

	/**
	 * HttpClient uses this form when connection parameters such as timeouts are supplied;
	 * ConnectTimeoutException is declared, yet Error is thrown before any connect attempt.
	 */
	public Socket createSocket(final String remoteHost,
			final int remotePort, final InetAddress localAddress,
			final int localPort, final HttpConnectionParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {
		int timeout = params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(remoteHost, remotePort, localAddress, localPort);
		}
		Socket socket = Activator.getSSLSocketFactory().createSocket();
		socket.bind(new InetSocketAddress(localAddress, localPort));
		try {
			socket.connect(new InetSocketAddress(remoteHost, remotePort), timeout);
		} catch (SocketTimeoutException e) {
			throw new ConnectTimeoutException("Connect to " + remoteHost + ":" + remotePort + " timed out");
		}
		return socket;
	}
}
