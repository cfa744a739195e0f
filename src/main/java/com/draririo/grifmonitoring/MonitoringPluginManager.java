/*
 * Keeps one process-wide queue of monitoring actions and drains it on a single-thread scheduler
 * every 5 seconds, passing each action the MonitoringPluginController. The public create methods
 * read the matching sharing option when they are called and, if it is on, enqueue a lambda. Those
 * lambdas read the current connection only when they run, and the ones that need it return without
 * effect while it is null. optionUpdated queues the connection on its first call and, on later
 * calls, a deletion for each sharing option turned off. Nothing is drained until
 * setInitialized(true). flushQueueAndStop runs one last drain and shuts the scheduler down.
 */
package com.draririo.grifmonitoring;

import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_COMPUTATIONS_STATS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_DOCUMENT_STATS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_ERRORS;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_FUNCTIONNALITY_USAGE;
import static com.draririo.grifmonitoring.MonitoringPluginOptionsCreator.SHARE_SYSTEM_INFOS;

import Computation.Case.CaseAnalysis;
import Computation.Case.DefaultCaseAnalysis;

import Cvt.Appl;
import Cvt.ApplProperties;

import Util.Appl.Application;
import Util.Logging.Loggeur;

import com.draririo.grifmonitoring.action.MonitoringAction;
import com.draririo.grifmonitoring.client.MonitoringPluginController;
import com.draririo.grifmonitoring.exception.FilteredUserException;
import com.draririo.grifmonitoring.model.ApplVersion;
import com.draririo.grifmonitoring.model.Compute;
import com.draririo.grifmonitoring.model.Connection;
import com.draririo.grifmonitoring.model.Document;
import com.draririo.grifmonitoring.model.Function;
import com.draririo.grifmonitoring.model.ModelUtils;
import com.draririo.grifmonitoring.model.User;
import com.draririo.grifmonitoring.res.ResMonitoringPlugin;

import java.awt.EventQueue;
import java.util.LinkedList;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * This class contains:
 * An action queue => all actions and events comes here and are executed in an ordered queue
 * A reference to the appl connection
 * Read the plugin options and take actions regarding to those options
 * 
 */
public class MonitoringPluginManager {

  /**
   * Created lazily by getInstance; since the constructor starts the scheduler, the first
   * getInstance call also starts the 5-second timer.
   */
  private static MonitoringPluginManager __instance = null;

  /** 
   * Instance singleton a single acces point nominal thread 
   */
  public static synchronized MonitoringPluginManager getInstance() {
    if (__instance==null) {
      __instance = new MonitoringPluginManager();
    }
    return __instance;
  }

  /**
   * Set only by the connection action: null until it succeeds, and reset to null when it fails.
   */
  private Connection currentConnection = null;

  /** Indicate if the context is already loaded */
  private volatile boolean isInitialized = false;

  /**
   * LinkedList is not thread-safe, so every access goes through the synchronized add and poll.
   */
  private final LinkedList<MonitoringAction> _actionsQueue = new LinkedList<>();

  /**
   * The same task serves both the periodic drain and the final one in flushQueueAndStop.
   */
  private final TimerTask _timerTask;
  /**
   * Used as both initial delay and period, so the first drain happens 5000 ms after construction
   * and then every 5000 ms.
   */
  private final long _delay = 5_000L;
  private final ScheduledExecutorService _scheduler;

  private MonitoringPluginManager() {

    _timerTask = new TimerTask() {  
      @Override
      public void run() {

        // Before initialization each tick returns at once, leaving queued actions for a later
        // tick.
        if (!isInitialized) return;

        MonitoringPluginController controller = null;
        // If the controller lookup throws, the error is rethrown on the event thread and this tick
        // ends with the queue untouched, so the next tick tries again.
        try {
          controller = MonitoringPluginController.getInstance();
        } catch (Throwable e) {
          EventQueue.invokeLater(()-> {throw new MonitoringException(e);}); 
        } 
        if (controller==null) return;

        // Drains until the queue is empty; each poll takes the lock briefly and the action runs
        // outside it, so callers can keep adding during a drain.
        for (;;) {       
          MonitoringAction action = poll();
          if (action==null) return;
          try {
            action.run(controller);
          } catch (MonitoringException e) {
            EventQueue.invokeLater(()-> {throw e;});
          }
          catch (Throwable e) {
            Loggeur.log(e);
          }        
        }
      }
    };
    _scheduler = Executors.newScheduledThreadPool(1);
    // With one thread and a fixed rate, a drain longer than 5 s delays the next run but never
    // overlaps it.
    _scheduler.scheduleAtFixedRate (_timerTask, _delay, _delay, TimeUnit.MILLISECONDS);
  }

  public synchronized Connection getConnection() {
    return this.currentConnection;
  }

  public synchronized void setInitialized(boolean isInitialized) {
    this.isInitialized = isInitialized;
  }

  private synchronized void setConnection(Connection connection) {
    this.currentConnection = connection;
  }

  private synchronized MonitoringAction poll() {
    return _actionsQueue.poll();
  }

  public synchronized void add(MonitoringAction action) {
    _actionsQueue.add(action);
  }

  /**
   * This method is call on exit. Execute this timer task ANYWAY 
   * which will process any remaining actions and then stop
   */
  public void flushQueueAndStop() {
    // After shutdown the executor's default policy cancels the periodic run but still executes
    // this zero-delay one. awaitTermination waits at most 5 s and then returns whether or not the
    // drain finished; an interrupt is ignored. If the manager was never initialized, this last run
    // returns without draining.
    _scheduler.schedule(_timerTask, 0L, TimeUnit.MILLISECONDS);
    _scheduler.shutdown();
    try {
      _scheduler.awaitTermination(5, TimeUnit.SECONDS);
    } catch (InterruptedException e) {}
  }

  /**
   * Get current options
   */
  private ApplProperties getOptions() {
    return GRIFMonitoringPlugin.getInstance().getOptions();
  }

  /**
   * Tells the startup call of optionUpdated apart from later option changes.
   */
  private boolean _firstCall = true;

  /**
   * This method is called when plugin startup or options are updated
   */
  public void optionUpdated(ApplProperties newProps) {   

    // A missing key counts as true here, whereas the create methods default to false.
    boolean system = newProps.readBooleanProperty(SHARE_SYSTEM_INFOS, true);

    // The first call only connects and queues no deletions, even for options already off; with
    // share.system=false the connection is simply sent without system information.
    if (_firstCall) {
      _firstCall = false;
      initConnection(system);
    } else {

      boolean documents = newProps.readBooleanProperty(SHARE_DOCUMENT_STATS, true);      
      boolean errors = newProps.readBooleanProperty(SHARE_ERRORS, true);
      boolean functions = newProps.readBooleanProperty(SHARE_FUNCTIONNALITY_USAGE, true);

      // Each option that is false queues one delete for the connected user, and an option that is
      // true queues nothing. Turning off errors and functions, for example, queues two actions,
      // errors before functions.
      updateSystem(system);
      updateDocuments(documents);
      updateErrors(errors);
      updateFunctions(functions);
    }
  }

  /**
   * This method is called on start up of plugin
   */
  private void initConnection(boolean withSystem) {
    // Assembles the connection from a new user, optional system data and the application version,
    // then sends it through the controller, which returns the stored connection.
    final MonitoringAction action = controller -> {
      Connection connection = ModelUtils.createConnection();        
      User user = ModelUtils.createUser();
      connection.setUser(user);              
      if (withSystem) {
        com.draririo.grifmonitoring.model.System system = ModelUtils.createSystem();
        connection.setSystem(system);
      }    
      ApplVersion version = ModelUtils.createApplVersion();
      connection.setApplVersion(version);       
      connection = controller.createConnection(connection);
      // Success means a non-null result with no connection error; any other outcome clears the
      // connection, so every later action that needs it does nothing.
      if (connection!=null && connection.getConnectionError()==null) {
        setConnection(connection);
      }        
      else {        
        setConnection(null);
        if (connection==null) {
          throw new MonitoringException(ResMonitoringPlugin.getString("CONNECTION_ERROR"));
        } else {                    
          Throwable throwable = connection.getConnectionError();
          // A filtered user is not reported as an error
          if (!(throwable instanceof FilteredUserException)) {
            throw new MonitoringException(throwable);
          }
          // log just for indication that plugin grifmonitoring is not used
          Loggeur.log(Level.CONFIG, GRIFMonitoringPlugin.PLUGIN_ID + " user " + user.getCode()+" is filtered");
        }
      }      
    };
    add(action); 
  }

  /**
   * Update preference for system informations
   */
  private void updateSystem(boolean system) {
    // Only a disabled option queues work; re-enabling it sends nothing until new data is created.
    if (!system) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        controller.deleteSystems(connection.getUser());
      };
      add(action); 
    }
  }

  /**
   * Update preference for functions
   */
  private void updateFunctions(boolean with) {
    if (!with) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        controller.deleteFunctions(connection.getUser());
      };
      add(action); 
    }
  }

  /**
   * Update preference for documents
   */
  private void updateDocuments(boolean with) {
    if (!with) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        controller.deleteDocuments(connection.getUser());
      };
      add(action); 
    }
  }

  /**
   * Update preference for errors
   */
  private void updateErrors(boolean with) {
    if (!with) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        controller.deleteErrors(connection.getUser());
      };
      add(action); 
    }
  }

  /**
   *  Create a functionality item 
   */
  public void createFunction(final String key) {
    // Read when the method is called, defaulting to false; a call made while the option is off
    // queues nothing, even if the option is turned on before the next drain.
    boolean functions = getOptions().readBooleanProperty(SHARE_FUNCTIONNALITY_USAGE, false);
    if (functions) {      
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        if (key==null) return;
        Function fun = new Function(key);
        fun.setConnection(connection);
        controller.createFunction(fun);
      };
      add(action); 
    }
  }  

  /**
   * Shared helper: ties the converted document to the connection's user and connection and returns
   * what the controller stored.
   */
  private Document createDocument(MonitoringPluginController controller, Connection connection, final Cvt.Document doc) {
    Document myDoc = ModelUtils.createDocument(doc);          
    myDoc.setUser(connection.getUser());
    myDoc.addConnection(connection);
    return controller.createDocument(myDoc);
  }  

  /**
   *  Create a new document sharing action 
   */
  public void createDocument(final Cvt.Document doc) {
    boolean documents = getOptions().readBooleanProperty(SHARE_DOCUMENT_STATS, false);
    if (documents) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        createDocument(controller, connection, doc);
      };
      add(action); 
    }
  }  

  public void createError(final Throwable e) {
    boolean errors = getOptions().readBooleanProperty(SHARE_ERRORS, false);
    boolean documents = getOptions().readBooleanProperty(SHARE_DOCUMENT_STATS, false);
    // The documents flag is captured at call time, but the document attached is whatever the Appl
    // holds when the action runs, up to one period later, not necessarily the one open when the
    // error occurred.
    if (errors) {
      final MonitoringAction action = controller -> {
        Connection connection = getConnection();
        if (connection==null) return;
        com.draririo.grifmonitoring.model.Error err = ModelUtils.createError(e);
        err.setConnection(connection);
        if (documents && Application.getApplication() instanceof Appl) {
          Cvt.Document cvtDoc = Appl.getAppl().getDocument();
          if (cvtDoc!=null) {
            Document myDoc = createDocument(controller, connection, cvtDoc);  
            err.setDocument(myDoc);
          }          
        }
        controller.createError(err);
      };
      add(action); 
    }
  }

  /** 
   * Create a new computation sharing action
   */
  public void createCompute(final Cvt.Document document, final CaseAnalysis caseAnalysis) {
    boolean computes = getOptions().readBooleanProperty(SHARE_COMPUTATIONS_STATS, false);
    boolean documents = getOptions().readBooleanProperty(SHARE_DOCUMENT_STATS, false);
    if (computes) {
      final MonitoringAction action = controller -> {
        // Documents without a logical manager are skipped. When document sharing is off, the
        // compute is sent without checking for a connection.
        if (document.getLogicalManager()==null) return;
        Compute compute = ModelUtils.createCompute(document, (DefaultCaseAnalysis)caseAnalysis);
        if (documents) {
          Connection connection = getConnection();
          if (connection==null) return;
          Document doc = createDocument(controller, connection, document);
          compute.setDocument(doc);
        }
        controller.createCompute(compute);
      };
      add(action); 
    }
  }
}
