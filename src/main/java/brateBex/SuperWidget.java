/*
 * Turns a SuperWidget XML element into an HTML script tag that loads a widget configuration
 * script, and records connection details in the web session and application state as it goes.
 * Process_SuperWidget does all the work. It reads request variables and settings through the
 * rdState, resolves the service connection, and stores the base URL, timeout and application name.
 * It either writes a token-only shim page or builds htmlMain from the element's size, theme and
 * parameters. The nested __Attrib describes the type, its constructor, fields and method to the
 * runtime's reflection layer, and _GetType returns its shared instance.
 */
package brateBex;

import Microsoft.VisualBasic.CompilerServices.Conversions;
import Microsoft.VisualBasic.CompilerServices.Operators;
import Microsoft.VisualBasic.Information;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.OverflowArithmetics;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrBoolean;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Runtime.CompilerServices.RuntimeHelpers;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.Web.HttpContext;
import system.Xml.XmlAttribute;
import system.Xml.XmlDocument;
import system.Xml.XmlElement;

public class SuperWidget extends system.Object
        implements ITypeableImplementable, Cloneable
{
    /**
     * Cached Class for SuperWidget, filled on the first call to _GetType or writeObject and reused
     * by both.
     */
    private static Class thisClass;

    private PageBuilder pageBuilder;

    /**
     * The state handed to this widget's constructor.
     */
    public rdState st;

    private rdDebug debug;

    /**
     * Taken from HttpContext.get_Current() at construction, so a widget must be built during a
     * request, and its session and application writes go to that request's context.
     */
    private HttpContext httpContext;

    private String widgetId;

    private XmlDocument settings;

    public String scriptMain;

    /**
     * Set by Process_SuperWidget to the finished script tag; it stays null until that method
     * completes.
     */
    public String htmlMain;

    /**
     * Only the constructor sets this back to false, so once a call to Process_SuperWidget marks a
     * PDF export, later calls on the same instance keep it true.
     */
    public boolean isExportRequest;

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;


    /**
     *  Returns the System.Type instance that reflects this type.
     *  @return An instance of System.Type.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class thisClass = (SuperWidget.thisClass == null)
                ? (SuperWidget.thisClass = Class.forName("brateBex.SuperWidget"))
                : SuperWidget.thisClass;
        // Instances of subclasses get null, because _INSTANCE describes SuperWidget alone.
        return (thisClass != this.getClass())
                ? null
                : (SuperWidget.__Attrib._INSTANCE);
    }

    public SuperWidget(PageBuilder pageBuilder, XmlDocument settings, rdState st,
                       rdDebug dbug)
    {
        super();
        this.widgetId = null;
        this.scriptMain = null;
        this.htmlMain = null;
        this.isExportRequest = false;
        this.pageBuilder = pageBuilder;
        this.st = st;
        this.debug = dbug;
        this.httpContext = HttpContext.get_Current();
        this.settings = settings;
    }


    /**
     * eleDef must hold an XmlElement. In export mode its first Resizer descendant is removed, and
     * the caller sees that change. Throws when ID, WidgetConfigID or LogiApplicationServiceID is
     * empty.
     */
    public final void Process_SuperWidget(
            ObjectRefWrapper eleDef)
    {
        try
        {
            IEnumerator enumerator = null;
            ClrBoolean reportFormatFound = Boxer.Box(false);
            ClrBoolean requestVarFound = Boxer.Box(false);

            debug.AddDebugMessage("SuperWidget", "Start", "", null, null, false);

            // Export mode is on when rdReportFormat is exactly "PDF" (case-sensitive compare), or
            // otherwise when rdSimulateReportFormat is "PDF"; for example "pdf" in either variable
            // does not count.
            reportFormatFound.setValue((byte)0);
            if ((Operators.CompareString(st.sGetRequestVar("rdReportFormat",
                    0, reportFormatFound), "PDF", false) != 0))
            {
                requestVarFound.setValue((byte)0);
                if ((Operators.CompareString(this.st.sGetRequestVar("rdSimulateReportFormat",
                        0, requestVarFound), "PDF", false) == 0))
                {
                    this.isExportRequest = true;
                }
            }
            else
            {
                this.isExportRequest = true;
            }

            if (this.isExportRequest)
            {
                // This edits the caller's document in place, because eleDef holds a reference to
                // the live element.
                XmlElement exportRemoveTarget = (XmlElement)eleDef.getValue();
                //Get resizer child for the SuperWidget, and remove it.
                exportRemoveTarget = (XmlElement)exportRemoveTarget.SelectSingleNode(".//Resizer");
                // An element with no Resizer descendant is left unchanged.
                if (!(Information.IsNothing(exportRemoveTarget)))
                {
                    exportRemoveTarget.get_ParentNode().RemoveChild(exportRemoveTarget);
                }
            }

            //Build the common configuration items needed to setup a connection to a widget.
            this.widgetId = ((XmlElement)eleDef.getValue()).GetAttribute("ID");
            // A missing attribute yields an empty string from GetAttribute, so absent and blank
            // IDs both fail here before any session state is written.
            if ((StringStaticWrapper.get_Length(this.widgetId) == 0))
                throw ExceptionStaticWrapper.SetThrowed(
                        ExceptionStaticWrapper.ExceptionCtor(("SuperWidget elements must have an ID value.")));


            String widgetConfigId = ((XmlElement)eleDef.getValue()).GetAttribute("WidgetConfigID");
            if ((StringStaticWrapper.get_Length(widgetConfigId) == 0))
                throw ExceptionStaticWrapper.SetThrowed(
                        ExceptionStaticWrapper.ExceptionCtor(("SuperWidget elements must have a WidgetConfigID value.")));


            String logiApplicationServiceID = ((XmlElement)eleDef.getValue()).GetAttribute("LogiApplicationServiceID");
            if ((StringStaticWrapper.get_Length(logiApplicationServiceID) == 0))
                throw ExceptionStaticWrapper.SetThrowed(
                        ExceptionStaticWrapper.ExceptionCtor(("SuperWidget elements must have a LogiApplicationServiceID value.")));


            // The connection element is chosen from the settings document by the service ID, and
            // its URL and timeout attributes default to empty strings.
            XmlElement connectionSettings = Discovery.GetConnection(settings, logiApplicationServiceID, st);
            String ngpBaseUrl = st.sGetAttribute(connectionSettings, "LogiApplicationServiceUrl", "");
            String webRequestTimeout = st.sGetAttribute(connectionSettings, "WebRequestTimeout", "");

            if ((StringStaticWrapper.EndsWith(ngpBaseUrl, "/") == true))
            {
                ngpBaseUrl = StringStaticWrapper.Remove(ngpBaseUrl, (OverflowArithmetics.sub(
                        StringStaticWrapper.get_Length(ngpBaseUrl), 1)));
            }

            if ((StringStaticWrapper.IsNullOrEmpty(ngpBaseUrl) == true))
                ngpBaseUrl = "http://localhost:3000";
            // The URL is stored per session and also application-wide, where later requests from
            // any session overwrite it.
            this.httpContext.get_Session().set_Item("rdNgpUrl", ngpBaseUrl);
            this.httpContext.get_Application().set_Item("rdAppNgpUrl", ngpBaseUrl);
            this.httpContext.get_Application().set_Item("rdWebRequestTimeout", webRequestTimeout);

            // Every slash is removed from the URL path before the cut, so "/myApp/rdTemplate/x"
            // becomes "myApprdTemplatex" and then "myApp".
            String appName = StringStaticWrapper.Replace(st.sGetUrlPath(), "/", "");
            if ((StringStaticWrapper.IndexOf(appName, "rdTemplate") != -1))
            {
                appName = StringStaticWrapper.Substring(appName, 0, StringStaticWrapper.IndexOf(appName, "rdTemplate"));
            }
            this.httpContext.get_Session().set_Item("rdAppName", appName);
            this.httpContext.get_Application().set_Item("rdAppAppName", appName);

            // This runs before the auth-only branch, which reads rdNgpAccessToken from the
            // session.
            rdNGPRestAPI.LoadNgpAccessToken(connectionSettings);

            // For the rdNgpAuthOnly config, the response gets the token as a header and a minimal
            // HTML body, then Response.End() is called.
            if (Operators.CompareString(widgetConfigId, "rdNgpAuthOnly", false) == 0)
            {

                String shim = "<html><body{0}>{1} </body></html>";
                String onloadAttr = StringStaticWrapper.Empty;
                requestVarFound.setValue((byte)0);
                // An onload handler is added only when rdForWizard is "True" and the element has a
                // non-empty OnloadFunction; the {0} slot in the shim otherwise stays empty.
                if ((Operators.CompareString(st.sGetRequestVar("rdForWizard", 0, requestVarFound), "True", false) == 0))
                {
                    if ((StringStaticWrapper.IsNullOrEmpty(((XmlElement)eleDef.getValue()).GetAttribute("OnloadFunction")) == false))
                    {
                        onloadAttr = StringStaticWrapper.Format(" onload = \"{0}\"", ((XmlElement)eleDef.getValue()).GetAttribute("OnloadFunction"));
                    }
                }

                //Manually append the auth header here.
                HttpContext.get_Current().get_Response().AppendHeader("X-Logi-Auth", Conversions.ToString(HttpContext.get_Current().get_Session().get_Item("rdNgpAccessToken")));

                //write out the shim page with the client-side token.
                HttpContext.get_Current().get_Response().Write(StringStaticWrapper.Format(shim, (onloadAttr), RuntimeHelpers.GetObjectValue(HttpContext.get_Current().get_Session().get_Item("rdNgpAccessToken"))));

                //end the request here.
                HttpContext.get_Current().get_Response().End();
            }
            // The style attribute is always emitted, even when empty. With Width 200 and Height
            // 100 the result is ` style=" width:200px; height:100px;"`, and with neither it is `
            // style=""`.
            String widthAttrValue = " style=\"";
            if (StringStaticWrapper.get_Length(((XmlElement)eleDef.getValue()).GetAttribute("Width")) > 0)
                widthAttrValue = StringStaticWrapper.Concat(widthAttrValue, " width:", ((XmlElement)eleDef.getValue()).GetAttribute("Width"), "px;");

            String heightAttrValue = "";
            if (StringStaticWrapper.get_Length(((XmlElement)eleDef.getValue()).GetAttribute("Height")) > 0)
                heightAttrValue = StringStaticWrapper.Concat(" height:", ((XmlElement)eleDef.getValue()).GetAttribute("Height"), "px;");
            String styleAttrValue = StringStaticWrapper.Concat(widthAttrValue, heightAttrValue, "\"");

            // The query separators are written as the entity &amp;, not a bare &.
            String NgpScriptPath = StringStaticWrapper.Concat("rdTemplate/rdDiscovery/ngpDiscovery/api/platform/system.configs/", widgetConfigId);
            NgpScriptPath = StringStaticWrapper.Concat(NgpScriptPath, "?interpolate=true");
            NgpScriptPath = StringStaticWrapper.Concat(NgpScriptPath, "&amp;$format=application/javascript");

            try
            {
                //encode any SuperWidgetParams and add them to URL
                enumerator = ((XmlElement)eleDef.getValue()).SelectNodes("./SuperWidgetParams/@*").GetEnumerator();
                while (enumerator.MoveNext())
                {
                    XmlAttribute att = (XmlAttribute)enumerator.get_Current();
                    // Tokens are replaced before URL encoding, so the substituted values are
                    // encoded too.
                    String param = st.sReplaceTokens(att.get_Value(), false, null, "",
                            false, null, false, false, null);
                    String encodedParam = rdUtility.UrlEncode4(param, null);
                    NgpScriptPath = StringStaticWrapper.Concat(new String[] {NgpScriptPath, "&amp;", att.get_Name(),
                            "=", PageBuilder.sTokenToXsl(encodedParam, 1, true)});
                }
            }
            finally
            {
                // The finally block disposes the enumerator even when token replacement or
                // encoding throws partway through the loop.
                if (enumerator instanceof IDisposable)
                {
                    ((IDisposable)enumerator).Dispose();
                }
            }

            String theme = NgpVisualization.sGetThemeForNgp(((XmlElement)eleDef.getValue()).get_OwnerDocument(), this.settings);
            String themeAttr = StringStaticWrapper.Format(" theme=\"{0}\"", theme);

            // For ID "w1" with only Width 200, this yields `<script ID="w1" style=" width:200px;"
            // theme="…"
            // src="rdTemplate/…?interpolate=true&amp;$format=application/javascript"></script>`.
            this.htmlMain = StringStaticWrapper.Concat(new String[] {"<script ID=\"", this.widgetId, "\"", styleAttrValue, themeAttr, " src=\"", NgpScriptPath, "\"></script>"});


            debug.AddDebugMessage("SuperWidget", "Finish", "", null, null,
                    false);
        }
        catch (Throwable exception)
        {
            // Every exception, checked or not, reaches the caller unchanged; nothing is wrapped.
            throw rethrow (exception);
        }
    }

    private void writeObject(ObjectOutputStream output)
    {
        try
        {
            output.defaultWriteObject();
            // The Class field is filled here too when _GetType has not run yet.
            FormatterServices.EndSerializationEvent(this, output,
                    SuperWidget.thisClass == null
                            ? (SuperWidget.thisClass = Class.forName("brateBex.SuperWidget"))
                            : SuperWidget.thisClass);
        }
        catch (Throwable exception)
        {
            throw rethrow (exception);
        }

    }

    public SuperWidget(ITypeable status)
    {
        super(status);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * throw inside always runs, so the RuntimeException return type only lets callers write "throw
     * rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable rethrow)
            throws T
    {
        throw (T)rethrow;
    }

    /**
     * Runtime type description of SuperWidget: its name and namespace, base type System.Object,
     * the four-argument constructor, its fields and its one public method.
     */
    public static class __Attrib extends TypeInfo implements Cloneable
    {
        public final static long versionSignature = 1355918497L;

        public void createTypeData()
        {
            this.addTypeData("brateBex.SuperWidget", "brateBex", 1, null, null,
                    null);
            this.addBaseType("System.Object");

        }

        public void createConstructorData()
        {
            GenericParameterType[] genericParams = null;

            // Slot 0 of the parameter array is null and the real parameters take positions 1 to 4,
            // matching the position numbers passed to createParameterInfo.
            this.addConstructorData(".ctor", 6150, 0, null, null,
                    new ParameterInfo[] {
                            null,
                            this.createParameterInfo("PageBuilder", "brateBex.PageBuilder",
                                    1, 0, genericParams),
                            this.createParameterInfo("Settings", "System.Xml.XmlDocument",
                                    2, 0, genericParams),
                            this.createParameterInfo("State", "brateBex.rdState", 3, 0,
                                    genericParams),
                            this.createParameterInfo("Debug", "brateBex.rdDebug", 4, 0,
                                    genericParams) },
                    null);
        }

        public void createFieldData()
        {
            this.addFieldData("pb", "pb", "brateBex.PageBuilder", 1, null);
            this.addFieldData("st", "st", "brateBex.rdState", 6, null);
            this.addFieldData("dbug", "dbug", "brateBex.rdDebug", 1, null);
            this.addFieldData("http", "http", "System.Web.HttpContext", 1, null);
            this.addFieldData("sId", "sId", "System.String", 1, null);
            this.addFieldData("xmlSettings", "xmlSettings", "System.Xml.XmlDocument",
                    1, null);
            this.addFieldData("scriptMain", "scriptMain", "System.String", 6, null);
            this.addFieldData("htmlMain", "htmlMain", "System.String", 6, null);
            this.addFieldData("isExportRequest", "isExportRequest",
                    "System.Boolean", 6, null);

        }

        protected String[] GetNonPrivateMethodsNames()
        {
            return new String[] {
                    "Process_SuperWidget" };
        }


        protected MethodData[] createMethodData(String methodName)
        {
            GenericParameterType[] genericParams = null;

            // Metadata comes back only for the lower-cased name "process_superwidget"; any other
            // name gets null.
            if (methodName.equals("process_superwidget"))
            {
                return new MethodData[] {
                        TypeInfo.CreateMethodData("Process_SuperWidget",
                                "Process_SuperWidget", 3, 0, null, null, "",
                                new ParameterInfo[] {
                                        null,
                                        this.createParameterInfo("eleDef",
                                                "System.Xml.XmlElement", 1, 32768, genericParams) },
                                genericParams, 0, 0, 0) };

            }

            return null;

        }


        /**
         * Shared instance returned by SuperWidget._GetType.
         */
        public static final __Attrib _INSTANCE = new __Attrib();
    }
}
