/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Util.Network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * The host's proxy configuration; an empty one connects directly.
 */
public class ProxyCfg {

  private static ProxyCfg __instance = createProxyCfgEmpty();

  private final String _address;
  private final int _port;

  public ProxyCfg(String address, int port) {
    _address = address;
    _port = port;
  }

  public static ProxyCfg getInstance() {
    return __instance;
  }

  public static void setInstance(ProxyCfg proxyCfg) {
    __instance = proxyCfg;
  }

  public static ProxyCfg createProxyCfgEmpty() {
    return new ProxyCfg(null, 0);
  }

  /** Whether a connection to url opens through this configuration. */
  public boolean checkConnection(String url) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(getProxyNet());
      connection.setConnectTimeout(5000);
      connection.connect();
      connection.disconnect();
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public void setProxyConfigToSystem() {
    if (_address != null) {
      System.setProperty("http.proxyHost", _address);
      System.setProperty("http.proxyPort", String.valueOf(_port));
    }
  }

  public Proxy getProxyNet() {
    return _address == null ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(_address, _port));
  }

  public String getProxyAddress() {
    return _address;
  }

  public int getProxyPort() {
    return _port;
  }

  public String getLogin() {
    return null;
  }

  public String getPassword() {
    return null;
  }

  @Override
  public String toString() {
    return _address == null ? "no proxy" : _address + ":" + _port;
  }
}
