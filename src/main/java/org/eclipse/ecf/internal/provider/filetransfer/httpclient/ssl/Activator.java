/*
 * Gives the JVM's default SSL socket factory, cast down from the SocketFactory that getDefault
 * returns.
 */
package org.eclipse.ecf.internal.provider.filetransfer.httpclient.ssl;

import javax.net.ssl.SSLSocketFactory;

public class Activator {

	public static SSLSocketFactory getSSLSocketFactory() {
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}
}
