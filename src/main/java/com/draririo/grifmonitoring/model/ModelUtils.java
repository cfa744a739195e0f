/*
 * Builds the monitoring records that describe a user, a license connection, a document, the
 * system, an error, the application version and a finished computation, each as a new model object
 * filled from the running application, the license singleton, the JVM and the desktop.
 * createCompute is the entry point for a finished case analysis: it works out a state and then
 * calls createStatistics, which gathers step timings, engine-specific configuration and the
 * options that differ from the engine's defaults. Those defaults are cached in two static fields
 * that every call shares, and they are reloaded when the engine id changes. Document names are
 * always replaced by hash codes, and user names are too unless the license is the full total
 * version.
 */
package com.draririo.grifmonitoring.model;

import Bool.Computation.Action.AlbiComputeActionIF;
import Bool.Computation.Action.AlbiComputeActionPR;
import Bool.Computation.AlbiziaEngineManager;
import Bool.Computation.BDDDefaultCaseAnalysis;

import Computation.Case.CAParams;
import Computation.Case.CaseAnalysis;
import Computation.Case.DefaultCaseAnalysis;
import Computation.ComputeManager;
import Computation.EngineManager;

import Cvt.Appl;

import Moca.MocaOptions;

import Sentinel.CvtHasp;

import Util.Appl.Option.OptionToolsInterface;
import Util.CvtDesktop;
import Util.File.FileCopyUtility;
import Util.Logging.Loggeur;
import Util.Time.CounterStep;
import Util.Time.DurationCounter;

import java.awt.GraphicsDevice;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.file.InvalidPathException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Level;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ModelUtils {

    /**
     * Filled lazily by createStatistics with the defaults of the engine DEFAULT_PARAMS_ENGINE_ID,
     * and filled again when a call uses another engine.
     */
    private static CAParams DEFAULT_PARAMS = null;
    /**
     * Set together with DEFAULT_PARAMS, and only by createStatistics, so the two always refer to
     * the same engine; it is null until the first call.
     */
    private static String DEFAULT_PARAMS_ENGINE_ID = null;

    /**
     * Creation de l'utilisateur
     */
    public static User createUser() {
        User me = new User();

        // The code comes from getUserCode, so it can be a hash rather than a readable name.
        me.setCode(getUserCode());
        return me;
    }

    /**
     * Creation des infos de connexion Grif (licence Hasp)
     */
    public static Connection createConnection() {
        Appl appl = Appl.getAppl();
        CvtHasp hasp = CvtHasp.getInstance();
        Connection connection = new Connection();

        connection.setHasp(hasp.getLicenseSerial());
        connection.setHaspYear(String.valueOf(hasp.getLicenseYear()));
        connection.setHaspSoc(hasp.getLicenseCustomer());
        connection.setHaspType(CvtHasp.getVersion().name());
        connection.setHaspStatus(hasp.getVersionState().name());
        // The time limit is copied only when the license has one, so the connection's own default
        // stays in place otherwise.
        if (CvtHasp.getTimeLimit() != null) {
            connection.setTimeLimit(CvtHasp.getTimeLimit().getTime());
        }
        // With no Appl instance, as in a run without the desktop application, the module is
        // reported as "console".
        connection.setModule(appl == null ? "console" : appl.getID());
        return connection;
    }

    /**
     * Creation des infos de documents (anonymisees)
     */
    public static Document createDocument(final Cvt.Document doc) {
        Document myDoc = new Document();

        // Only the hash of the lower-cased file name is kept, so names that differ only in case
        // give the same code, and the name itself cannot be read back from it.
        myDoc.setCode(String.valueOf(doc.getFileName().toLowerCase().hashCode()));
        myDoc.setData(doc.getStatistics());
        return myDoc;
    }

    /**
     * Creation des infos systems
     */
    public static System createSystem() {
        System sys = new System();
        JSONObject root = new JSONObject();
        JSONObject osNode = new JSONObject();

        osNode.put("version", java.lang.System.getProperty("os.version"));
        osNode.put("arch", java.lang.System.getProperty("os.arch"));
        root.put("os", osNode);
        root.put("language", Locale.getDefault().getLanguage());

        JSONObject javaNode = new JSONObject();
        javaNode.put("version", java.lang.System.getProperty("java.version"));
        javaNode.put("arch", java.lang.System.getProperty("sun.arch.data.model")); // 32 ou 64
        // maxMemory is in bytes, and dividing by 1048576 gives whole MiB; for example, 4294967296
        // bytes becomes 4096.
        javaNode.put("mx", Runtime.getRuntime().maxMemory() / 1048576);
        root.put("java", javaNode);

        root.put("cpu", Runtime.getRuntime().availableProcessors());

        GraphicsDevice[] devices = CvtDesktop.getScreenDevices();
        GraphicsDevice defaultDevice = CvtDesktop.getDefaultScreenDevice();
        JSONArray displayNodes = new JSONArray();
        for (GraphicsDevice device : devices) {
            JSONObject displayNode = new JSONObject();

            displayNode.put("ID", device.getIDstring());
            // The default screen is found by comparing references, and only that entry gets a
            // "default" key, which is absent on every other screen.
            if (device == defaultDevice) {
                displayNode.put("default", Boolean.TRUE.toString());
            }
            displayNode.put("res_width", device.getDisplayMode().getWidth());
            displayNode.put("res_height", device.getDisplayMode().getHeight());
            displayNode.put("bpp", device.getDisplayMode().getBitDepth());

            displayNode.put("bounds_width", device.getDefaultConfiguration().getBounds().getWidth());
            displayNode.put("bounds_height", device.getDefaultConfiguration().getBounds().getHeight());

            displayNodes.add(displayNode);
        }
        root.put("display", displayNodes);
        root.put("dpi", CvtDesktop.getDpiScaledRatio());

        sys.setData(root.toJSONString());
        return sys;
    }

    /**
     * Creation des infos d'erreurs
     */
    public static Error createError(Throwable e) {
        Error err = new Error();

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        // For path errors, the input path is never written out: only the reason, the optional
        // index and the stack frames are printed, and the cause chain is not. Every other
        // throwable prints its full stack trace, causes included.
        if (e instanceof InvalidPathException) {
            InvalidPathException ipe = (InvalidPathException) e;
            pw.print(ipe.getReason());
            // getIndex returns -1 when the failing position is unknown, and in that case the " at
            // index" part is left out.
            if (ipe.getIndex() > -1) {
                pw.print(" at index " + ipe.getIndex());
            }
            pw.print(" : ");
            pw.println("### path masqued for rgpd reason ###");
            StackTraceElement[] trace = e.getStackTrace();
            for (StackTraceElement traceElement : trace) {
                pw.println("\tat " + traceElement);
            }
        } else {
            e.printStackTrace(pw);
        }
        err.setException(sw.toString());
        return err;
    }

    public static void main(String[] args) {
        try {
            // Builds a path error from the current directory's path and prints the masked text, so
            // running the class shows that the path does not appear in the output.
            throw new InvalidPathException(new File(".").toPath().toString(), "UNC path is missing hostname");
        } catch (InvalidPathException ipe) {
            Error err = ModelUtils.createError(ipe);
            java.lang.System.out.println(err.getException());
        }
    }

    private static String getUserIp() {
        // adresse locale de l'interface utilisee pour joindre l'exterieur
        try (final DatagramSocket socket = new DatagramSocket()) {
            socket.connect(InetAddress.getByName("8.8.8.8"), 10002);
            return socket.getLocalAddress().getHostAddress();
        } catch (SocketException | UnknownHostException e) {
            // A null return lets getUserCode move on to its next fallback.
            return null;
        }
    }

    /**
     * Fallback order is desktop user name, then local IP, then a random UUID. The UUID case gives
     * a different code on every call.
     */
    private static String getUserCode() {
        String userName = CvtDesktop.getUserName();
        if (userName == null) {
            userName = getUserIp();
        }
        if (userName == null) {
            userName = UUID.randomUUID().toString();
        }
        if (CvtHasp.getInstance().isVersionFullTotal()) {
            return userName;
        } else {
            // Outside the full total license, the name is reported as its decimal hashCode; "bob"
            // becomes "97735".
            return String.valueOf(userName.hashCode());
        }
    }

    /**
     * Creation de l'application
     */
    public static ApplVersion createApplVersion() {
        ApplVersion version = new ApplVersion();

        version.setVersionID("17.10.0.0");
        version.setVersionName("GRIF2025.10");
        version.setVersionYear(2025);
        return version;
    }

    public static Compute createCompute(final Cvt.Document doc, final DefaultCaseAnalysis ca) {
        Compute compute = new Compute();

        Date date = ca.getLastComputing();
        String engineID = ca.getEngineID();
        String engineVersion = ca.getEngineVersion();
        String state;
        String stateMsg;

        if (ca.withError()) {
            // The error message is the whole content of the analysis's "StdErr" file. If reading
            // it fails, whatever was read so far is followed by the failure message, and the state
            // stays ERROR.
            File errorFile = ca.getFile("StdErr");
            StringBuilder sb = new StringBuilder();
            try {
                FileCopyUtility.read(errorFile, sb);
            } catch (IOException error) {
                sb.append("Can not open Error file : " + error.getMessage());
                Loggeur.log(error);
            }
            state = "ERROR";
            stateMsg = sb.toString();
        } else if (ca.getWarnings() != null && !ca.getWarnings().isEmpty()) {
            state = "WARNING";
            stateMsg = ca.getWarnings();
        } else {
            state = "OK";
            stateMsg = "";
        }

        compute.setComputeType(engineID);
        compute.setDate(date);
        compute.setState(state);
        compute.setStateMsg(stateMsg);
        compute.setEngineVersion(engineVersion == null ? "" : engineVersion);
        int complexity = -1;
        // complexite calculee seulement pour les calculs de plus de 5 secondes
        if (ca.getChrono().getDuration() > 5000L) {
            // Because of the duration test above, a 4000 ms run reports -1 and a 6000 ms run
            // reports half of size(0).
            complexity = doc.getLogicalManager().size(0) / 2;
        }
        compute.setComplexe(complexity);
        compute.setStatistic(createStatistics(ca));
        return compute;
    }

    private static Statistic createStatistics(final CaseAnalysis ca) {
        Statistic statistics = new Statistic();

        String engineID = ca.getEngineID();
        // Defaults are reloaded only when nothing is cached or the engine differs, so a run of
        // computations with the same engine creates the empty default analysis only once.
        if (DEFAULT_PARAMS == null || !DEFAULT_PARAMS_ENGINE_ID.equals(engineID)) {
            EngineManager engineMng = ComputeManager.getEngine(engineID);
            DEFAULT_PARAMS = engineMng.createEmptyCaseAnalysis("default").getParams();
            DEFAULT_PARAMS_ENGINE_ID = engineID;
        }

        // time statistics
        JSONObject stepTimes = new JSONObject();
        DurationCounter counter = ca.getChrono();
        statistics.setTime(counter.getDuration());
        for (CounterStep step : counter.getSteps()) {
            // Steps are keyed by name, so if two steps share a name, only the duration of the
            // later one is kept.
            stepTimes.put(step.getStepName(), step.getDuration());
        }
        statistics.setDetailledTimes(stepTimes.toJSONString());

        if ("arnica".equals(engineID) || "albiziaMarkov".equals(engineID)) {
            // Both Albizia-family engine ids are cast to BDDDefaultCaseAnalysis here; engines
            // other than these and "moca" get no config at all.
            statistics.setConfig(getAlbiziaConfiguration((BDDDefaultCaseAnalysis) ca).toJSONString());
        } else if ("moca".equals(engineID)) {
            JSONObject config = new JSONObject();

            config.put("ComputeType", ca.getParams().getProperty("Moca", "ComputeType"));
            config.put("NbProc", ca.getParams().getProperty("Moca", "NbProc"));

            statistics.setConfig(config.toJSONString());
        }

        CAParams opts = ca.getParams();
        Iterator<? extends OptionToolsInterface> iterator = opts.iterator();
        JSONObject optsDiff = new JSONObject();

        while (iterator.hasNext()) {
            OptionToolsInterface opt = iterator.next();

            String key = opt.getKey();
            String id = opt.getID();
            Object prop = opt.getProperty();
            // The default is looked up with the same key and id pair as the option, in the cached
            // parameters of this engine.
            Object defaultProp = DEFAULT_PARAMS.getProperty(key, id);

            if (id.startsWith("@")) { // options internes masquees par grif
                continue;
            }

            if ("arnica".equals(engineID) || "albiziaMarkov".equals(engineID)) {
                if ("Times".equals(id)) {
                    // remplacement des temps de calcul par le nombre d'instant de calcul
                    prop = "CountTime:" + AlbiComputeActionPR.getComputationTimes(opts).size();
                }
                if ("TimesIF".equals(id)) {
                    // remplacement des temps de calcul par le nombre d'instant de calcul
                    prop = "CountTime:" + AlbiComputeActionIF.getComputationTimes(opts).size();
                }
            } else if ("moca".equals(engineID)) {
                if ("ComputeTimes".equals(id)) {
                    prop = "MaxTime:" + MocaOptions.getMaxTimeInHours(opts);
                }
            }

            // An option is recorded when exactly one side is null, or when both are set and they
            // are not equal. For example, null against "1" is recorded, null against null is not,
            // and "2" against "2" is not.
            boolean withDiffProp = (prop == null) ^ (defaultProp == null)
                    || ((prop != null || defaultProp != null) && !prop.equals(defaultProp));

            if (withDiffProp) {
                // A null value is written as an empty string, so the JSON holds only string
                // values.
                optsDiff.put(id, prop == null ? "" : prop.toString());
            }
        }

        statistics.setCaParams(optsDiff.toJSONString());
        return statistics;
    }

    public static final JSONObject getAlbiziaConfiguration(final BDDDefaultCaseAnalysis ca) {
        JSONObject root = new JSONObject();
        try {
            File configAlbizia = AlbiziaEngineManager.getAlbiMemoryFile(false);
            Properties props = new Properties();
            // The try-with-resources closes the reader even when load fails. Any failure is caught
            // below, and root keeps whatever entries were copied before it.
            try (FileReader reader = new FileReader(configAlbizia)) {
                props.load(reader);
            }
            for (Map.Entry<Object, Object> prop : props.entrySet()) {
                root.put(prop.getKey(), prop.getValue());
            }
        } catch (Exception error) {
            Loggeur.log(Level.SEVERE, "Tentative de copie des configs de conf Albizia a echouee");
            Loggeur.log(error);
        }
        // These two keys are added after the file's properties, so they overwrite entries with the
        // same names that came from the file.
        if (ca != null && ca.getAttributes() != null && ca.getParams() != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>)ca.getAttributes().get("isroot_GRIF");
            // Only the number of entries under "isroot_GRIF" is reported, with 0 when the
            // attribute is absent.
            root.put("isroot_GRIF", map == null ? 0 : map.size());
            String heuristic = (String) ca.getParams().getProperty("Aralia", "AlbiziaIndexHeuristic");
            root.put("AlbiziaIndexHeuristic", heuristic);
        }
        return root;
    }
}
