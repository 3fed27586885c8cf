/* Stand-in for the server's composition service, answering from the stand-in server's elements. */
package de.vw.exam.client.rpc.api;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.composition.CPComposedCallTO;
import de.vw.exam.shared.ws1.composition.CPPackageTO;
import de.vw.exam.shared.ws1.composition.CPParameterContainerTO;
import de.vw.exam.shared.ws1.composition.CPTestCaseCompositionCTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompositionService {

    private final ExamServer server;

    CompositionService(ExamServer server) {
        this.server = server;
    }

    /**
     * The composition of a test composition, or the one made of a composable test flow and the flows it
     * calls; each call carries the parameter set saved for its place in the tree.
     */
    public RefContextTO load(String id) throws ExamException, RemoteException {
        String[] f = server.get(id, "testcomposition");
        String root = f != null ? f[4] : server.get(id, "flow") != null ? id : null;
        if (root == null) {
            throw new ExamException(id + " is neither a test composition nor a test flow.");
        }
        CPTestCaseCompositionCTO cto = new CPTestCaseCompositionCTO();
        cto.setId(id);
        cto.setDescription(f != null ? f[6] : null);
        cto.setBeschreibung(f != null ? f[7] : null);
        cto.setWritable(server.isWritable(id));
        cto.setRootCall(call(id, root, root, ""));
        RefContextTO context = new RefContextTO();
        context.setContextResident(cto);
        return context;
    }

    private CPComposedCallTO call(String compositionId, String flowId, String callId, String callerPath) {
        CPComposedCallTO call = new CPComposedCallTO();
        String path = callerPath + "/" + callId;
        call.setCallID(callId);
        call.setReferredTestFlow((ComposableTestFlowTO) server.getElement(flowId));
        call.setParamRequired(!sets(flowId).isEmpty());
        for (String[] a : server.records) {
            if (a[0].equals("assign") && a[1].equals(compositionId) && a[2].equals(path)) {
                call.setAssignedParameterSet((ParameterSetTO) server.getElement(a[3]));
            }
        }
        String[] called = server.elements.get(flowId)[5].split(",");
        for (int i = 0; i < called.length; i++) {
            if (!called[i].isEmpty()) {
                call.getCalled().add(call(compositionId, called[i], called[i] + "#" + i, path));
            }
        }
        return call;
    }

    /** Stores the assignments of the composition; each assigned set must be in the elements pool. */
    public LockedObjectTO save(CPTestCaseCompositionCTO composition, List<ModelElementTO> pool)
            throws ExamException, RemoteException {
        if (!server.isWritable(composition.getId())) {
            throw new ExamException(composition.getId() + " is read-only.");
        }
        List<String[]> assigned = new ArrayList<String[]>();
        collect(composition.getId(), composition.getRootCall(), "", pool, assigned);
        server.records.removeIf(a -> a[0].equals("assign") && a[1].equals(composition.getId()));
        server.records.addAll(assigned);
        ExamServer.fireChanged();
        return server.lock(composition.getId());
    }

    private void collect(String id, CPComposedCallTO call, String callerPath, List<ModelElementTO> pool,
            List<String[]> assigned) throws ExamException {
        String path = callerPath + "/" + call.getCallID();
        ParameterSetTO ps = call.getAssignedParameterSet();
        if (ps != null) {
            if (pool.stream().noneMatch(e -> e.getId().equals(ps.getId()))) {
                throw new ExamException("Parameter set " + ps.getId() + " is not in the elements pool.");
            }
            assigned.add(new String[] { "assign", id, path, ps.getId() });
        }
        for (CPComposedCallTO called : call.getCalled()) {
            collect(id, called, path, pool, assigned);
        }
    }

    /** The parameter sets that serve the flow, by package in the order of the data. */
    public List<CPPackageTO> getPossibleParameterSets(String testFlowId) throws ExamException, RemoteException {
        if (server.get(testFlowId, "flow") == null) {
            throw new NonExistentElementException(testFlowId);
        }
        Map<String, CPPackageTO> packages = new LinkedHashMap<String, CPPackageTO>();
        for (String[] ps : sets(testFlowId)) {
            CPPackageTO pkg = packages.computeIfAbsent(ps[2], id -> {
                String fullname = server.elements.get(id)[2];
                CPPackageTO to = new CPPackageTO();
                to.setId(id);
                to.setType(ElementKind.PACKAGE);
                to.setFullname(ExamServer.fullname(fullname));
                to.setName(ExamServer.name(fullname.substring(fullname.lastIndexOf('.') + 1)));
                return to;
            });
            pkg.getParameterSets().add((ParameterSetTO) server.getElement(ps[1]));
        }
        return new ArrayList<CPPackageTO>(packages.values());
    }

    /** The containers of the parameter set, each with its parameters. */
    public List<CPParameterContainerTO> getParameterSetDetails(String parameterSetId)
            throws ExamException, RemoteException {
        if (server.get(parameterSetId, "pset") == null) {
            throw new NonExistentElementException(parameterSetId);
        }
        List<CPParameterContainerTO> containers = new ArrayList<CPParameterContainerTO>();
        for (String[] f : server.elements.values()) {
            if (f[0].equals("container") && f[2].equals(parameterSetId)) {
                containers.add((CPParameterContainerTO) server.getElement(f[1]));
            }
        }
        return containers;
    }

    private List<String[]> sets(String flowId) {
        List<String[]> sets = new ArrayList<String[]>();
        for (String[] f : server.elements.values()) {
            if (f[0].equals("pset") && Arrays.asList(f[4].split(",")).contains(flowId)) {
                sets.add(f);
            }
        }
        return sets;
    }
}
