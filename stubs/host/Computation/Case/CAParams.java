/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Computation.Case;

import Util.Appl.Option.OptionToolsInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The options of a computation case, each under a group key and an id.
 */
public class CAParams implements Iterable<CAParams.Option> {

  private final List<Option> _options = new ArrayList<>();

  public Object getProperty(String key, String id) {
    for (Option option : _options) {
      if (option._key.equals(key) && option._id.equals(id)) {
        return option._value;
      }
    }
    return null;
  }

  /** Sets the value of the option, adding it when missing. */
  public void setProperty(String key, String id, Object value) {
    for (Option option : _options) {
      if (option._key.equals(key) && option._id.equals(id)) {
        option._value = value;
        return;
      }
    }
    _options.add(new Option(key, id, value));
  }

  @Override
  public Iterator<Option> iterator() {
    return _options.iterator();
  }

  public static class Option implements OptionToolsInterface {

    private final String _key;
    private final String _id;
    private Object _value;

    private Option(String key, String id, Object value) {
      _key = key;
      _id = id;
      _value = value;
    }

    @Override
    public String getKey() {
      return _key;
    }

    @Override
    public String getID() {
      return _id;
    }

    @Override
    public Object getProperty() {
      return _value;
    }
  }
}
