/*
 * Keeps a bounded, shared pool of rdProcessWorker objects and runs each job on one of them.
 * EnqueueJob reads the pool limits once through InitConstants, then asks GetFreeWorker for a ready
 * worker, creates one when the pool has room, or waits on workerReady until the busy count drops.
 * GetFreeWorker and UpdateWorkers share iterLock and the procList queue: the first disposes
 * workers that are dead or past maxRunsCount, and the second rebuilds the queue without the dead
 * ones. A busy counter guarded by _busyLock drives the workerReady event, and the nested classes
 * supply type metadata and let TryParse write straight into the static limits.
 */
package brateBex;

import Microsoft.VisualBasic.CompilerServices.ProjectData;
import Microsoft.VisualBasic.CompilerServices.StandardModuleAttribute;
import Microsoft.VisualBasic.Information;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrInt32;
import system.Collections.Generic.List_1;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Serialization.FormatterServices;
import system.Threading.ManualResetEvent;
import system.Type;
import system.Xml.XmlElement;

final public class rdWorkersHolder extends system.Object implements ITypeableImplementable, Cloneable
{
	/**
	 * Upper bound on the number of workers in procList; read from pgMaxRWorkersCount, or 3 when
	 * that does not parse.
	 */
	private static int maxProcCount = 0;
	/**
	 * Run count at which GetFreeWorker disposes a worker instead of handing it out; read from
	 * pgMaxRWorkerRuns, or 150 when that does not parse.
	 */
	private static int maxRunsCount = 0;
	/**
	 * Passed to every new rdProcessWorker; read from pgRWorkerTimeout, or WORKER_TIMEOUT when that
	 * does not parse.
	 */
	private static int workerTimeoutSeconds = 0;
	private static rdDebug dbug = null;
	private static rdState st = null;
	/**
	 * Queue of pooled workers; UpdateWorkers replaces the whole object under iterLock rather than
	 * removing entries in place.
	 */
	private static rdConcurrentQueue_1 procList = null;
	private static Object iterLock = null;
	private static boolean wasInitialized = false;
	/**
	 * The default of workerTimeoutSeconds, used when pgRWorkerTimeout does not parse.
	 */
	private static final int WORKER_TIMEOUT = 120;
	/**
	 * Number of jobs currently executing in EnqueueJob; read and written only inside _busyLock.
	 */
	private static int _busyWorkers = 0;
	private static Object _busyLock = null;
	/**
	 * Signaled while fewer than maxProcCount jobs run; EnqueueJob blocks on it when the pool is
	 * full.
	 */
	private static ManualResetEvent workerReady = null;
	
	/**
	 * Reads under _busyLock so it sees the value set_BusyWorkers last wrote.
	 */
	private static int get_BusyWorkers()
	{
		synchronized (_busyLock)
		{
			return _busyWorkers;
		}
	}
	
	private static void set_BusyWorkers(int value)
	{
		synchronized (_busyLock)
		{
			rdWorkersHolder._busyWorkers = value;
		// With maxProcCount 3, going from 2 to 3 resets the event so new callers wait, and going
		// from 3 to 2 sets it again.
		if (rdWorkersHolder._busyWorkers < maxProcCount)
			workerReady.Set();
		else
			workerReady.Reset();
		}
	}
	
	private static void InitConstants(rdDebug dbg, rdState state)
	{
		// Each constant is resolved through sReplaceTokens and parsed straight into its static
		// field via a Ref box; on failure the default is assigned afterwards, so a value of "abc"
		// for pgMaxRWorkersCount leaves maxProcCount at 3.
		if (! ClrInt32.TryParse(state.sReplaceTokens("@Constant.pgMaxRWorkersCount~", false, null, "", false, null, false, false, null), MaxProcCountRef.Box()))
		{
			maxProcCount = 3;
		}
		if (! ClrInt32.TryParse(state.sReplaceTokens("@Constant.pgMaxRWorkerRuns~", false, null, "", false, null, false, false, null), MaxRunsCountRef.Box()))
		{
			maxRunsCount = 150;
		}
		if (! ClrInt32.TryParse(state.sReplaceTokens("@Constant.pgRWorkerTimeout~", false, null, "", false, null, false, false, null), WorkerTimeoutRef.Box()))
		{
			workerTimeoutSeconds = WORKER_TIMEOUT;
		}
	}
	
	public static void EnqueueJob(XmlElement eleProcedureClone, XmlElement eleReturnValues, List_1 inputStrings, rdDebug Debug, rdState St)
	{
		// This runs on the first call only; after that the limits stay as first read, whatever
		// rdState later calls pass.
		if (! wasInitialized)
		{
			InitConstants(Debug, St);
			wasInitialized = true;
		}
		rdWorkerData jobData = new rdWorkerData();
		jobData.set_InputStrings(inputStrings);
		jobData.set_ReturnValues(eleReturnValues);
		rdProcessWorker worker = GetFreeWorker();
		// A returned worker that is dead or at the run limit is not used; the pool is rebuilt and
		// searched again, which may give null and fall into the loop below.
		if (! Information.IsNothing(worker) && (worker.get_IsDead() || worker.RunsCount >= maxRunsCount))
		{
			UpdateWorkers();
			worker = GetFreeWorker();
		}
		// The loop ends only once a worker is in hand, either newly created or claimed after
		// waiting.
		while (Information.IsNothing(worker))
		{
			if (procList.get_Count() < maxProcCount)
			{
				// This call uses the new worker right away, and it is also queued so later calls
				// can claim it. Under iterLock, so that the count checked is the count added to and
				// the queue is not replaced by UpdateWorkers in between.
				synchronized (iterLock)
				{
					// Tested again inside the lock because another thread may have added a worker
					// between the outer test and taking iterLock; if so this pass adds nothing and
					// the loop repeats.
					if (procList.get_Count() < maxProcCount)
					{
						worker = new rdProcessWorker(eleProcedureClone, Debug, workerTimeoutSeconds);
						procList.Enqueue(worker);
					}
				}
			}
			else
			{
				// all workers busy, wait for a free one
				workerReady.WaitOne();
				// Another caller may claim the freed worker first, so a null result here just
				// repeats the loop.
				worker = GetFreeWorker();
			}
		}
		
		// Holding _busyLock around both the read and the write makes the increment one step;
		// set_BusyWorkers takes the same monitor again, which Java allows.
		synchronized (_busyLock)
		{
			set_BusyWorkers(OverflowArithmetics.add(get_BusyWorkers(), 1));
		}
		try
		{
			worker.ExecuteJob(jobData, eleProcedureClone.GetAttribute("ErrorOutputFilename"));
		}
		catch (Throwable e)
		{
			// The error is recorded through ProjectData and rethrown unchanged; the finally block
			// still lowers the busy count.
			ProjectData.SetProjectError(e);
			throw e;
		}
		finally
		{
			synchronized (_busyLock)
			{
				// Lowering the count, for example from 3 to 2 with maxProcCount 3, sets
				// workerReady and releases callers waiting in EnqueueJob.
				set_BusyWorkers(OverflowArithmetics.sub(get_BusyWorkers(), 1));
			}
		}
	}
	
	// refreshes the procList, deleting all workers marked as dead
	private static void UpdateWorkers()
	{
		// Holds iterLock so no GetFreeWorker pass or worker creation sees the queue while it is
		// swapped; workers past maxRunsCount that are not dead are kept here.
		synchronized (iterLock)
		{
			// create a new workers list using only living procs
			rdConcurrentQueue_1 newWorkers = new rdConcurrentQueue_1(GenericHelper.GetResolvableType("brateBex.rdConcurrentQueue`1[brateBex.rdProcessWorker]", __Attrib._INSTANCE, 0));
			IEnumerator enumerator = null;
			try
			{
				enumerator = procList.GetEnumerator();
				while (enumerator.MoveNext())
				{
					rdProcessWorker worker = (rdProcessWorker) enumerator.get_Current();
					if (worker != null && ! worker.get_IsDead())
					{
						newWorkers.Enqueue(worker);
					}
				}
			}
			finally
			{
				if (enumerator instanceof IDisposable)
					((IDisposable) enumerator).Dispose();
			}
			// The old queue is dropped as a whole, so any reference to it taken before the swap no
			// longer reflects the pool.
			procList = newWorkers;
		}
	}
	
	// returns the first free worker process
	private static rdProcessWorker GetFreeWorker()
	{
		boolean workersDeleted = false;
		rdProcessWorker res = null;
		synchronized (iterLock)
		{
		IEnumerator enumerator = null;
		try
		{
			enumerator = procList.GetEnumerator();
			// The pass goes on after a worker is claimed, so every worker in the queue that is
			// dead or at the run limit is disposed in the same pass.
			while (enumerator.MoveNext())
			{
				rdProcessWorker worker = (rdProcessWorker) enumerator.get_Current();
				if (worker != null)
				{
					if (worker.get_IsDead() || worker.RunsCount >= maxRunsCount)
					{
						worker.Dispose();
						workersDeleted = true;
					}
					else if (Compare.cmp(res, null) & worker.get_IsReady())
					{
						// The claimed worker is whatever ClaimWorker returns, and it becomes the
						// result.
						res = worker.ClaimWorker();
					}
				}
			}
		}
		finally
		{
			if (enumerator instanceof IDisposable)
				((IDisposable) enumerator).Dispose();
		}
		}
		
		// Called after iterLock is released, so the queue is not replaced while it is being
		// enumerated.
		if (workersDeleted)
			UpdateWorkers();
		return res;
	}
	
	public static void __GHFinalize()
	{
		// dispose all workers
		ObjectRefWrapper workerRef = Boxer.Box(null);
		// Drains procList until TryDequeue reports it empty, disposing each worker; the metadata
		// exposes this method as Finalize.
		while (procList.TryDequeue(workerRef))
		{
			((rdProcessWorker) workerRef.getValue()).Dispose();
		}
	}
	
	public rdWorkersHolder(ITypeable typeHolder) {
		super(typeHolder);
	}

	private void writeObject(ObjectOutputStream stream) {
		try {
			// Writes the default fields, then raises the end-of-serialization event; any checked
			// exception comes out unchecked through sneakyThrow.
			stream.defaultWriteObject();
			FormatterServices.EndSerializationEvent(this, stream, thisClass == null ? (thisClass = Class.forName("brateBex.rdWorkersHolder")) : thisClass);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;
	private static Class thisClass = null;

	private static Type manualResetEventType = null;

	static {
		// Both locks and the queue are created when the class loads, before any EnqueueJob call
		// can use them.
		iterLock = RuntimeHelpers.GetObjectValue(ObjectStaticWrapper.ObjectCtor());
		_busyLock = RuntimeHelpers.GetObjectValue(ObjectStaticWrapper.ObjectCtor());
		procList = new rdConcurrentQueue_1(GenericHelper.GetResolvableType("brateBex.rdConcurrentQueue`1[brateBex.rdProcessWorker]", __Attrib._INSTANCE, 0));
		// When remoting proxy activation is on for ManualResetEvent, the event is built through a
		// proxy with the same false argument; either way it starts unsignaled.
		if (RemotingHelper.IsProxyActivationEnabled((manualResetEventType == null ? (manualResetEventType = Type.GetType("System.Threading.ManualResetEvent", true)) : manualResetEventType))) {
			workerReady = (ManualResetEvent) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.Boolean;)", manualResetEventType),
				new Object[] { Boxer.Box(false) });
		} else {
		    workerReady = new ManualResetEvent(false);
		}
		// maxProcCount is still 0 at class load, so this leaves workerReady reset until the first
		// job raises the count below the read limit.
		set_BusyWorkers(0);
	}

	public Type _GetType() throws ClassNotFoundException {
		// Returns the shared metadata only when the runtime class is exactly rdWorkersHolder, and
		// null otherwise.
		return ((thisClass == null ? (thisClass = Class.forName("brateBex.rdWorkersHolder")) : thisClass) == getClass()) ? __Attrib._INSTANCE : null;
	}

	public static class __Attrib extends TypeInfo implements Cloneable {
		public static final __Attrib _INSTANCE = new __Attrib();

		public static final long versionSignature = 1355918497L;
		private static Type standardModuleType = null;

		public Object[] typeCustomAttribs(Type compareType, boolean fillData) {
			// The array always has one slot; it stays null unless compareType is assignable from
			// StandardModuleAttribute.
			final Object[] attribs = new Object[1];
			if (compareType.IsAssignableFrom((standardModuleType == null? (standardModuleType = Type.GetType("Microsoft.VisualBasic.CompilerServices.StandardModuleAttribute", true)) : standardModuleType))) {
				// Without fillData the slot holds a new StandardModuleAttribute; with fillData it
				// holds a boxed true.
				if (!fillData) {
					attribs[0] = new StandardModuleAttribute();
				} else if (compareType != null) {
					attribs[0] = Boxer.Box(true);
				}
			}
			return attribs;
		}

		public void createTypeData() {
			addTypeData("brateBex.rdWorkersHolder", "brateBex", 257, "typeCustomAttribs", null, null);
			addBaseType("System.Object");
		}

		public void createPropertyData() {
			// Exposes BusyWorkers as an Int32 property backed by the private get_BusyWorkers and
			// set_BusyWorkers accessors.
			addPropertyData("BusyWorkers", "System.Int32", 0, "get_BusyWorkers", "set_BusyWorkers", null, null);
		}

		public void createFieldData() {
			addFieldData("maxProcCount", "maxProcCount", "System.Int32", 17, null);
			addFieldData("maxRunsCount", "maxRunsCount", "System.Int32", 17, null);
			addFieldData("workerTimeoutSeconds", "workerTimeoutSeconds", "System.Int32", 17, null);
			addFieldData("dbug", "dbug", "brateBex.rdDebug", 17, null);
			addFieldData("st", "st", "brateBex.rdState", 17, null);
			addFieldData("procList", "procList", "brateBex.rdConcurrentQueue`1[brateBex.rdProcessWorker]", 17, null);
			addFieldData("iterLock", "iterLock", "System.Object", 17, null);
			addFieldData("wasInitialized", "wasInitialized", "System.Boolean", 17, null);
			addFieldData("WORKER_TIMEOUT", "WORKER_TIMEOUT", "System.Int32", 32849, null);
			addFieldData("_busyWorkers", "_busyWorkers", "System.Int32", 17, null);
			addFieldData("_busyLock", "_busyLock", "System.Object", 17, null);
			addFieldData("workerReady", "workerReady", "System.Threading.ManualResetEvent", 17, null);
		}

		public void createReflectionCache() {
			InitReflectionCache(1, 0);
		}

		protected String[] GetPrivateMethodsNames() {
			return new String[] {"get_BusyWorkers","set_BusyWorkers","InitConstants","UpdateWorkers","GetFreeWorker"};
		}

		protected String[] GetNonPrivateMethodsNames() {
			return new String[] {"EnqueueJob","Finalize"};
		}

		protected MethodData[] createMethodData(String methodName) {
			// Lookup is by lower-cased method name, and any name not listed below yields null.
			if (methodName.equals("enqueuejob")) {
				final MethodData[] methods = new MethodData[1];
				GenericParameterType[] typeParams = null;
				methods[0] = TypeInfo.CreateMethodData("EnqueueJob", "EnqueueJob", 22, 0, null, null, "", new ParameterInfo[] {null, createParameterInfo("eleProcedureClone", "System.Xml.XmlElement", 1, 0, typeParams), createParameterInfo("eleReturnValues", "System.Xml.XmlElement", 2, 0, typeParams), createParameterInfo("inputStrings", "System.Collections.Generic.List`1[System.String]", 3, 0, typeParams), createParameterInfo("dbug", "brateBex.rdDebug", 4, 0, typeParams), createParameterInfo("st", "brateBex.rdState", 5, 0, typeParams)}, typeParams, 0, 0, 3);
				return methods;
			}
			if (methodName.equals("finalize")) {
				return new MethodData[] {TypeInfo.CreateMethodData("Finalize", "__GHFinalize", 22, 0, null, null, "", new ParameterInfo[] {null}, null, 0, 0, 6)};
			}
			if (methodName.equals("get_busyworkers")) {
				final MethodData[] methods = new MethodData[1];
				GenericParameterType[] typeParams = null;
				methods[0] = TypeInfo.CreateMethodData("get_BusyWorkers", "get_BusyWorkers", 2065, 0, null, null, "", new ParameterInfo[] {createParameterInfo(null, "System.Int32", 0, 0, typeParams)}, typeParams, 0, 0, 0);
				return methods;
			}
			if (methodName.equals("getfreeworker")) {
				final MethodData[] methods = new MethodData[1];
				GenericParameterType[] typeParams = null;
				methods[0] = TypeInfo.CreateMethodData("GetFreeWorker", "GetFreeWorker", 17, 0, null, null, "", new ParameterInfo[] {createParameterInfo(null, "brateBex.rdProcessWorker", 0, 0, typeParams)}, typeParams, 0, 0, 5);
				return methods;
			}
			if (methodName.equals("initconstants")) {
				final MethodData[] methods = new MethodData[1];
				GenericParameterType[] typeParams = null;
				methods[0] = TypeInfo.CreateMethodData("InitConstants", "InitConstants", 17, 0, null, null, "", new ParameterInfo[] {null, createParameterInfo("debug", "brateBex.rdDebug", 1, 0, typeParams), createParameterInfo("st", "brateBex.rdState", 2, 0, typeParams)}, typeParams, 0, 0, 2);
				return methods;
			}
			if (methodName.equals("set_busyworkers")) {
				final MethodData[] methods = new MethodData[1];
				GenericParameterType[] typeParams = null;
				methods[0] = TypeInfo.CreateMethodData("set_BusyWorkers", "set_BusyWorkers", 2065, 0, null, null, "", new ParameterInfo[] {null, createParameterInfo("value", "System.Int32", 1, 0, typeParams)}, typeParams, 0, 0, 1);
				return methods;
			}
			if (methodName.equals("updateworkers")) {
				return new MethodData[] {TypeInfo.CreateMethodData("UpdateWorkers", "UpdateWorkers", 17, 0, null, null, "", new ParameterInfo[] {null}, null, 0, 0, 4)};
			}
			return null;
		}
	}

	/**
	 * Reads and writes the static maxProcCount directly, so TryParse's result lands in the field
	 * without a copy back; the other two Ref classes do the same for their fields.
	 */
	public static class MaxProcCountRef extends ClrInt32 implements Cloneable {
		public static MaxProcCountRef Box() {
			return new MaxProcCountRef();
		}

		public int getValue() {
			return maxProcCount;
		}

		public void setValue(int value) {
			maxProcCount = value;
		}
	}

	public static class MaxRunsCountRef extends ClrInt32 implements Cloneable {
		public static MaxRunsCountRef Box() {
			return new MaxRunsCountRef();
		}

		public int getValue() {
			return maxRunsCount;
		}

		public void setValue(int value) {
			maxRunsCount = value;
		}
	}

	public static class WorkerTimeoutRef extends ClrInt32 implements Cloneable {
		public static WorkerTimeoutRef Box() {
			return new WorkerTimeoutRef();
		}

		public int getValue() {
			return workerTimeoutSeconds;
		}

		public void setValue(int value) {
			workerTimeoutSeconds = value;
		}
	}

}
