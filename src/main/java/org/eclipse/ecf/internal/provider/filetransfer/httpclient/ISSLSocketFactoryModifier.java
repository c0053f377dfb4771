/*
 * Contract for supplying a ProtocolSocketFactory for a given proxy, with dispose for releasing it
 * afterwards.
 */
package org.eclipse.ecf.internal.provider.filetransfer.httpclient;

import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.eclipse.ecf.core.util.Proxy;

public interface ISSLSocketFactoryModifier {

	public ProtocolSocketFactory getProtocolSocketFactoryForProxy(Proxy proxy);

	public void dispose();
}
