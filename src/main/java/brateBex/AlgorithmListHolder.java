/*
 * Builds, on first request, one shared AlgorithmListHolder whose dictionary maps each algorithm
 * name to an AlgorithmHolder. Each holder describes one algorithm: its captions, its training and
 * prediction script files, its prediction type, and the inputs and outputs it accepts.
 * get_Instance creates the object through the private constructor, which fills the dictionary once
 * with eleven entries. Later calls return the same object, and get_AlgorithmList hands out that
 * same dictionary. __Attrib records the type, constructor, properties, fields and public methods,
 * and looks methods up by lowercase name.
 */
package brateBex;

import Microsoft.VisualBasic.Information;

import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Generic.Dictionary_2;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class AlgorithmListHolder extends system.Object implements ITypeableImplementable, Cloneable 
{
  private static Class clazz;

  /**
   * Null until the first get_Instance call; the object built then is returned on every later call.
   */
  private static AlgorithmListHolder instance;
  /**
   * Keyed by AlgorithmName and filled only by the private constructor.
   */
  private Dictionary_2 algoList = null;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  public Type _GetType() throws java.lang.ClassNotFoundException
  {
    return ((clazz == null ? (clazz = Class.forName("brateBex.AlgorithmListHolder")) : clazz)) != this.getClass() ? null : AlgorithmListHolder.__Attrib._INSTANCE;
  }

  private AlgorithmListHolder()
  {
    // The dictionary type, string keys to AlgorithmHolder values, is resolved from its full
    // generic name before any entry is added.
    algoList = new Dictionary_2(GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2[System.String,brateBex.AlgorithmHolder]", __Attrib._INSTANCE, 0));
    // The local is reused: each block assigns a fresh AlgorithmHolder, and the earlier one stays
    // in the dictionary, so no two entries share an object.
    AlgorithmHolder holder = null;
    
    holder = new AlgorithmHolder();
    holder.set_AlgorithmName("classGLM");
    holder.set_AlgorithmCaption("Generalized Linear Model for Two Values");
    // ePredictionType goes with the caption set beside it: 1 Classification Model (also classifRF
    // and classGBM), 2 Clustering, 3 Forecast, 4 Outlier, 5 Time Series.
    holder.ePredictionType = 1;
    holder.set_PredictionTypeCaption("Classification Model");
    holder.set_TrainingScript("rdModelTraining_classGLM.R");
    holder.set_PredictionScript("rdPredict_classGLM.R");
    holder.set_InputPredictableColumnTypes("Text,Boolean,GroupableNumber");
    holder.set_AllowColumnImportance(true);
    // The key is read back from the holder, so AlgorithmName must be set before Add in every
    // block; the eleven names here are distinct, and a new entry needs a name not yet present.
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);
    
    holder = new AlgorithmHolder();
    holder.set_DefaultAlgorithm("True");
    holder.set_AlgorithmName("clusterLloydsKMeans");
    holder.set_AlgorithmCaption("K-Means");
    holder.ePredictionType = 2;
    holder.set_PredictionTypeCaption("Clustering Model");
    holder.set_TrainingScript("rdModelTraining_clusterKMeans.R");
    holder.set_PredictionScript("rdPredict_clusterKMeans.R");
    // Options such as DefaultAlgorithm, InputNumberOfClusters and the other Input flags take the
    // strings "True" or "False", while AllowColumnImportance takes a real boolean.
    holder.set_InputNumberOfClusters("True");
    holder.set_OutputPredictableColumnTypes("Text");
    holder.set_AllowColumnImportance(false);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    holder = new AlgorithmHolder();
    holder.set_AlgorithmName("forecastLinear");
    holder.set_AlgorithmCaption("Linear Regression");
    holder.ePredictionType = 3;
    holder.set_TrainingScript("rdModelTraining_forecast.R");
    holder.set_PredictionScript("rdPredict_forecast.R");
    holder.set_PredictionTypeCaption("Forecast Model");
    holder.set_InputPredictableColumnTypes("Number");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    holder = new AlgorithmHolder();
    holder.set_DefaultAlgorithm("True");
    // forecastRF, classifRF, classGBM and forecastGBM all point at the same classRF training and
    // prediction scripts, so renaming those files affects four entries.
    holder.set_TrainingScript("rdModelTraining_classRF.R");
    holder.set_PredictionScript("rdPredict_classRF.R");
    holder.set_AlgorithmName("forecastRF");
    holder.set_AlgorithmCaption("Random Forest");
    holder.ePredictionType = 3;
    holder.set_PredictionTypeCaption("Forecast Model");
    holder.set_InputPredictableColumnTypes("Number,Boolean");
    holder.set_InputNumberOfTrees("True");
    holder.set_InputNumberOfSplits("True");
    // The two Random Forest entries share caption and scripts; besides name and prediction type,
    // they differ here and in column types, with imbalance optimisation "False" for forecast and
    // "True" for classification.
    holder.set_InputOptimizeForImbalance("False");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    holder = new AlgorithmHolder();
    holder.set_DefaultAlgorithm("True");
    holder.set_AlgorithmName("classifRF");
    holder.set_AlgorithmCaption("Random Forest");
    holder.ePredictionType = 1;
    holder.set_PredictionTypeCaption("Classification Model");
    holder.set_TrainingScript("rdModelTraining_classRF.R");
    holder.set_PredictionScript("rdPredict_classRF.R");
    holder.set_InputPredictableColumnTypes("Text,Boolean,GroupableNumber");
    holder.set_InputNumberOfTrees("True");
    holder.set_InputNumberOfSplits("True");
    holder.set_InputOptimizeForImbalance("True");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);
    
    /*  Column Importance  */
    holder = new AlgorithmHolder();
    // Unlike the other entries, this one sets neither ePredictionType nor a prediction script, and
    // it accepts the widest list of predictable column types.
    holder.set_AlgorithmName("columnImportance");
    holder.set_AlgorithmCaption("Column Importance");
    holder.set_PredictionTypeCaption("Column Importance");
    holder.set_TrainingScript("rdModelTraining_columnImportance.R");
    holder.set_InputPredictableColumn("True");
    holder.set_InputPredictableColumnTypes("Number,Boolean,Text,Date,DateTime,GroupableNumber");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    holder = new AlgorithmHolder();
    holder.set_TrainingScript("rdModelTraining_classRF.R");
    holder.set_PredictionScript("rdPredict_classRF.R");
    holder.set_AlgorithmName("classGBM");
    holder.set_AlgorithmCaption("Gradient Boosted Model");
    holder.ePredictionType = 1;
    holder.set_PredictionTypeCaption("Classification Model");
    holder.set_InputPredictableColumnTypes("Text,Boolean,GroupableNumber");
    holder.set_InputOptimizeForImbalance("True");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    holder = new AlgorithmHolder();
    holder.set_TrainingScript("rdModelTraining_classRF.R");
    holder.set_PredictionScript("rdPredict_classRF.R");
    holder.set_AlgorithmName("forecastGBM");
    holder.set_AlgorithmCaption("Gradient Boosted Model");
    holder.ePredictionType = 3;
    holder.set_PredictionTypeCaption("Forecast Model");
    holder.set_InputPredictableColumnTypes("Number,Boolean");
    holder.set_AllowColumnImportance(true);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    /*  Outliers  */
    holder = new AlgorithmHolder();
    holder.set_TrainingScript("rdModelTraining_outliers.R");
    holder.set_PredictionScript("rdPredict_outliers.R");
    // The two outlier entries share scripts, type, flags and Number output, and differ only in
    // AlgorithmName and caption.
    holder.set_AlgorithmName("outliersUnivariate");
    holder.set_AlgorithmCaption("Outliers (Column by Column)");
    holder.ePredictionType = 4;
    holder.set_PredictionTypeCaption("Outlier Model");
    holder.set_AllowColumnImportance(false);
    holder.set_InputPredictableColumn("False");
    holder.set_OutputPredictableColumnTypes("Number");
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);
    holder = new AlgorithmHolder();
    holder.set_TrainingScript("rdModelTraining_outliers.R");
    holder.set_PredictionScript("rdPredict_outliers.R");
    holder.set_AlgorithmName("outliersMahalanobis");
    holder.set_AlgorithmCaption("Outliers (All Together)");
    holder.ePredictionType = 4;
    holder.set_PredictionTypeCaption("Outlier Model");
    holder.set_AllowColumnImportance(false);
    holder.set_InputPredictableColumn("False");
    holder.set_OutputPredictableColumnTypes("Number");
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);

    /*  Time Series  */
    holder = new AlgorithmHolder();
    holder.set_TrainingScript("rdModelTraining_timeSeries.R");
    holder.set_PredictionScript("rdPredict_timeSeries.R");
    holder.set_AlgorithmName("timeseriesProphet");
    holder.set_AlgorithmCaption("Prophet");
    holder.ePredictionType = 5;
    holder.set_PredictionTypeCaption("Time Series Model");
    holder.set_AllowColumnImportance(false);
    holder.set_InputPredictableColumn("True");
    holder.set_OutputPredictableColumnTypes("Number");
    // The Prophet entry is the only one with an image: prophet_components, 480 by 480, captioned
    // Time Series Trend, added to the holder's image list before the holder goes into the
    // dictionary.
    rdAlgorithmImage img = new rdAlgorithmImage();
    img.Caption = "Time Series Trend";
    img.ImageName = "prophet_components";
    img.Width = 480;
    img.Height = 480;
    holder.get_Images().Add$V$List_1$LSystem_Object$$$T$$(img);
    algoList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(holder.get_AlgorithmName(), holder);
  }

  public final Dictionary_2 get_AlgorithmList()
  {
    // Returns the live dictionary kept by this object, so a change made by one caller is seen by
    // every later caller of the shared instance.
    return algoList;
  }

  public static AlgorithmListHolder get_Instance()
  {
    // The check runs on each call, but once instance is set the constructor never runs again.
    if (Information.IsNothing(instance))
    {
      instance = new AlgorithmListHolder();
    }
    return instance;
  }

  private void writeObject(ObjectOutputStream stream) {
    try {
      stream.defaultWriteObject();
      // The class reference is cached in clazz, as in _GetType, before the end-of-serialization
      // event is raised.
      FormatterServices.EndSerializationEvent(this, stream, clazz == null ? (clazz = Class.forName("brateBex.AlgorithmListHolder")) : clazz);
    } catch (java.lang.Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Passes typeable to the base and skips the algorithm setup, so algoList stays null and
   * get_AlgorithmList returns null for objects built this way.
   */
  public AlgorithmListHolder(ITypeable typeable) {
    super(typeable);
  }

  /** Rethrows any throwable without declaring checked exceptions. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets the caught throwable leave unchanged; the return type serves only
    // the throw rethrow(t) form used by writeObject.
    throw (T) thrown;
  }

  public static class __Attrib extends TypeInfo implements Cloneable 
  {
    public static final __Attrib _INSTANCE = new __Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData() {
      addTypeData("brateBex.AlgorithmListHolder","brateBex",(0|1),null,null,null);
      addBaseType("System.Object");
    }

    public void createConstructorData() {
      addConstructorData(".ctor",(4096|2048|1),0,null,null,new ParameterInfo[] 
      {null},null);
      
    }
    public void createPropertyData() {
      // Exposes get_Instance and get_AlgorithmList as the Instance and AlgorithmList properties.
      addPropertyData("Instance","brateBex.AlgorithmListHolder",0,"get_Instance",null,null,null);
      addPropertyData("AlgorithmList","System.Collections.Generic.Dictionary`2[System.String,brateBex.AlgorithmHolder]",0,"get_AlgorithmList",null,null,null);
    }
    public void createFieldData() {
      addFieldData("_instance","_instance","brateBex.AlgorithmListHolder",(16|1),null);
      addFieldData("algoList","algoList","System.Collections.Generic.Dictionary`2[System.String,brateBex.AlgorithmHolder]",(0|1),null);
    }

    
    public void createReflectionCache() {InitReflectionCache(1,0);}
    
    protected java.lang.String[] GetNonPrivateMethodsNames() {
      return new java.lang.String[] {
        "get_Instance", "get_AlgorithmList"
      };
    }
    
    protected MethodData[] createMethodData(java.lang.String methodname) {
      // Names are compared in lowercase, so the caller must pass a lowercased method name; any
      // other name yields null.
      if (methodname.equals("get_algorithmlist")) {
        MethodData rtrn[] = new MethodData[1];
        GenericParameterType gt[] = null;
        // The unnamed first parameter entry carries the return type; get_AlgorithmList takes no
        // real parameters.
        rtrn[0] = CreateMethodData("get_AlgorithmList","get_AlgorithmList",(2048|6|0),0,null,null,"",
          new ParameterInfo[] {createParameterInfo(null,"System.Collections.Generic.Dictionary`2[System.String,brateBex.AlgorithmHolder]",0,0,gt)},
          gt,0,0,1);
        return rtrn;
      }
      else if (methodname.equals("get_instance")) {
        MethodData rtrn[] = new MethodData[1];
        GenericParameterType gt[] = null;
        rtrn[0] = CreateMethodData("get_Instance","get_Instance",(2048|6|16),0,null,null,"",
          new ParameterInfo[] {createParameterInfo(null,"brateBex.AlgorithmListHolder",0,0,gt)},
          gt,0,0,0);
        return rtrn;
      }
      return null;
    }
    
  }
  
}
