/* Stand-in for the host application (not the host itself): only what the monitoring plug-in calls. */
package Cvt;

/**
 * A document of the host: its file, its statistics (JSON text) and its logical model.
 */
public class Document {

  private final String _fileName;
  private final String _statistics;
  private final LogicalManager _logicalManager;

  public Document(String fileName, String statistics, int size) {
    _fileName = fileName;
    _statistics = statistics;
    _logicalManager = new LogicalManager(size);
  }

  public String getFileName() {
    return _fileName;
  }

  public String getStatistics() {
    return _statistics;
  }

  public LogicalManager getLogicalManager() {
    return _logicalManager;
  }

  /** The elements of the document's logical model. */
  public static class LogicalManager {

    private final int _size;

    private LogicalManager(int size) {
      _size = size;
    }

    public int size(int type) {
      return _size;
    }
  }
}
