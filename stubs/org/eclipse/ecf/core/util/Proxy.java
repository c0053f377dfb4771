// Stand-in for the framework's proxy type, which this project only takes and keeps.
package org.eclipse.ecf.core.util;

public class Proxy {
}
