/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Network.AutoDetect;

import Util.Network.ProxyCfg;

import java.awt.Component;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

/**
 * Looks for a proxy of the system through which url can be reached.
 */
public class ProxyAutoDetec {

  /** The first working proxy that the JVM's proxy selector gives for url, or null. */
  public static ProxyCfg searchProxies(Component parent, String url) {
    for (Proxy proxy : ProxySelector.getDefault().select(URI.create(url))) {
      if (proxy.address() instanceof InetSocketAddress) {
        InetSocketAddress address = (InetSocketAddress) proxy.address();
        ProxyCfg proxyCfg = new ProxyCfg(address.getHostString(), address.getPort());
        if (proxyCfg.checkConnection(url)) {
          return proxyCfg;
        }
      }
    }
    return null;
  }
}
