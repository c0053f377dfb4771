/*
 * Fetches the URL given as the first argument with an HTTP GET and prints the status line and
 * body. Before that, it registers the https scheme on port 443 so it uses the socket factory that
 * SSLSocketFactoryModifier returns for a null proxy.
 */
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.eclipse.ecf.internal.provider.filetransfer.httpclient.ssl.SSLSocketFactoryModifier;

public class Example {

	public static void main(String[] args) throws Exception {
		// With no URL or an empty one, it exits with status 2.
		if (args.length == 0 || args[0].isEmpty()) {
			System.err.println("usage: Example URL");
			System.exit(2);
		}
		SSLSocketFactoryModifier modifier = new SSLSocketFactoryModifier();
		Protocol.registerProtocol("https", new Protocol("https", modifier.getProtocolSocketFactoryForProxy(null), 443));
		HttpClient client = new HttpClient();
		// The connect timeout is 10000 ms.
		client.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
		GetMethod get = new GetMethod(args[0]);
		try {
			client.executeMethod(get);
			System.out.println(get.getStatusLine());
			System.out.println(get.getResponseBodyAsString());
		} finally {
			// Releasing the connection and disposing the modifier both run even if executeMethod
			// throws.
			get.releaseConnection();
			modifier.dispose();
		}
	}
}
