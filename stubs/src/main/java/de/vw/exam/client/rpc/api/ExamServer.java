/* Stand-in for the server: in memory, no network. It holds the elements of its data file, one a line
 * with fields separated by '|' (see stubs/sample-data.txt), and answers only from them and from what
 * earlier calls stored. Every answer is a new set of transfer objects, as if sent over the wire. */
package de.vw.exam.client.rpc.api;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.CompositionTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.PackageTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.base.TestCompositionTO;
import de.vw.exam.shared.ws1.base.devel.TestFlowTOFactory;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;
import de.vw.exam.shared.ws1.composition.CPParameterTO;
import de.vw.exam.shared.ws1.composition.CPValueOrigin;
import de.vw.exam.shared.ws1.create.CreateCompositionTO;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.properties.CompositionDetailsPropertiesTO;
import de.vw.exam.shared.ws1.properties.PropertiesTO;
import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.FullnameTO;
import de.vw.exam.shared.ws1.types.FunctionalRight;
import de.vw.exam.shared.ws1.types.NameTO;
import de.vw.exam.shared.ws1.types.PlaceholderNameTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class ExamServer {

    /** The elements by id; field 0 is the record type, field 1 the id. */
    final Map<String, String[]> elements = new LinkedHashMap<String, String[]>();
    /** The records that have no id of their own: param and assign. */
    final List<String[]> records = new ArrayList<String[]>();
    private final Set<FunctionalRight> rights = EnumSet.noneOf(FunctionalRight.class);
    private final Map<String, String> locks = new HashMap<String, String>();
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private final CompositionService composition = new CompositionService(this);
    private String user = "user";
    private int created;

    public ExamServer(InputStream data) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user":
                    user = f[1];
                    break;
                case "right":
                    rights.add(FunctionalRight.valueOf(f[1]));
                    break;
                case "param":
                case "assign":
                    records.add(f);
                    break;
                default:
                    elements.put(f[1], f);
            }
        }
    }

    public boolean isConnected() {
        return true;
    }

    public CompositionService composition() {
        return composition;
    }

    public boolean hasRight(FunctionalRight right) {
        return rights.contains(right);
    }

    /** Called after every change a server stores, and when the server is replaced. */
    public static void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeChangeListener(Runnable listener) {
        listeners.remove(listener);
    }

    static void fireChanged() {
        listeners.forEach(Runnable::run);
    }

    /** The packages for a null id, else the elements of the package. */
    public List<ModelElementTO> getChildren(String packageId) {
        return elements.values().stream()
                .filter(f -> packageId == null ? f[0].equals("package") : packageId.equals(packageOf(f)))
                .map(f -> getElement(f[1])).collect(Collectors.toList());
    }

    /** The id of the element's package, null for a package or an unknown id. */
    public String getParentId(String id) {
        String[] f = elements.get(id);
        return f == null ? null : packageOf(f);
    }

    /** Locks the element for this user; the answer tells whether this user holds the lock. */
    public LockedObjectTO lock(String id) {
        String holder = locks.computeIfAbsent(id, k -> access(k).startsWith("locked:") ? access(k).substring(7) : user);
        return new LockedObjectTO(holder.equals(user));
    }

    public void unlock(String id) {
        locks.remove(id, user);
    }

    /** The properties of the element; null for an element that has none. */
    public PropertiesTO loadProperties(String id) throws ExamException {
        String[] f = get(id, "composition");
        if (f == null) {
            return null;
        }
        CompositionDetailsPropertiesTO props = new CompositionDetailsPropertiesTO();
        props.setTestFlow(f[4].isEmpty() ? null : (ComposableTestFlowTO) getElement(f[4]));
        props.setParameterSet(f[5].isEmpty() ? null : (ParameterSetTO) getElement(f[5]));
        props.setReadOnly(!isWritable(id));
        return props;
    }

    public void saveProperties(String id, PropertiesTO properties) throws ExamException {
        String[] f = get(id, "composition");
        if (f == null || !isWritable(id)) {
            throw new ExamException("Properties of " + id + " cannot be written.");
        }
        CompositionDetailsPropertiesTO props = (CompositionDetailsPropertiesTO) properties;
        f[4] = props.getTestFlow() == null ? "" : props.getTestFlow().getId();
        f[5] = props.getParameterSet() == null ? "" : props.getParameterSet().getId();
        fireChanged();
    }

    /** Creates the element and gives its new id. */
    public String createElement(CreateElementTO element) throws ExamException {
        if (!(element instanceof CreateCompositionTO) || get(element.getPackageId(), "package") == null) {
            throw new ExamException("Cannot create " + element.getKind() + " in " + element.getPackageId());
        }
        CreateCompositionTO comp = (CreateCompositionTO) element;
        if (get(comp.getTestFlow(), "flow") == null || get(comp.getParameterSet(), "pset") == null) {
            throw new ExamException("A composition needs a test flow and a parameter set.");
        }
        String id = "composition.new" + ++created;
        elements.put(id, new String[] { "composition", id, comp.getPackageId(), comp.getName(), comp.getTestFlow(),
                comp.getParameterSet(), "rw" });
        fireChanged();
        return id;
    }

    /** The record of the id if it is of the type, else null; an unknown id throws. */
    String[] get(String id, String type) throws NonExistentElementException {
        String[] f = id == null ? null : elements.get(id);
        if (f == null) {
            throw new NonExistentElementException(id);
        }
        return f[0].equals(type) ? f : null;
    }

    boolean isWritable(String id) {
        return access(id).equals("rw") && user.equals(locks.getOrDefault(id, user));
    }

    private String access(String id) {
        String[] f = elements.get(id);
        return f == null ? "rw" : f[0].equals("composition") ? f[6] : f[0].equals("testcomposition") ? f[5] : "rw";
    }

    private static String packageOf(String[] f) {
        return f[0].equals("flow") ? f[3] : f[0].equals("package") || f[0].equals("container") ? null : f[2];
    }

    /** A new transfer object of the element. */
    public ModelElementTO getElement(String id) {
        String[] f = elements.get(id);
        ModelElementTO to;
        switch (f[0]) {
            case "package":
                to = new PackageTO();
                to.setType(ElementKind.PACKAGE);
                to.setName(new NameTO(fullname(f[2]).getDisplayText()));
                break;
            case "flow":
                to = TestFlowTOFactory.createComposable(ElementKind.valueOf(f[2]));
                to.setType(ElementKind.valueOf(f[2]));
                to.setName(name(f[4]));
                break;
            case "pset":
                to = new ParameterSetTO();
                to.setType(ElementKind.PARAMETER_SET);
                to.setName(name(f[3]));
                break;
            case "testcomposition":
                to = new TestCompositionTO();
                to.setType(ElementKind.TEST_COMPOSITION);
                to.setName(name(f[3]));
                break;
            case "composition":
                to = new CompositionTO();
                to.setType(ElementKind.COMPOSITION);
                to.setName(name(f[3]));
                break;
            default:
                CPParameterContainerTO container = new CPParameterContainerTO();
                container.setName(name(f[3]));
                for (String[] p : records) {
                    if (p[0].equals("param") && p[1].equals(id)) {
                        CPParameterTO param = new CPParameterTO();
                        param.setId(id + "." + p[2]);
                        param.setName(name(p[2]));
                        param.setValue(p[3].startsWith("<") ? name(p[3]) : new DisplayTextTO(p[3]));
                        param.setValueOrigin(CPValueOrigin.valueOf(p[4]));
                        container.getParameters().add(param);
                    }
                }
                to = container;
        }
        to.setId(id);
        return to;
    }

    /** A name; one written in angle brackets is a placeholder. */
    static NameTO name(String text) {
        return text.startsWith("<") && text.endsWith(">") ? new PlaceholderNameTO(text.substring(1, text.length() - 1))
                : new NameTO(text);
    }

    static FullnameTO fullname(String text) {
        FullnameTO fullname = new FullnameTO();
        for (String part : text.split("\\.")) {
            fullname.getParts().add(name(part));
        }
        return fullname;
    }
}
