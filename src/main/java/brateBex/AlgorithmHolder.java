/*
 * Holds the settings of one R algorithm as plain fields behind get_/set_ pairs: its name and
 * captions, the training and prediction scripts, the predictable column with its input and output
 * types, and the tuning inputs for clusters, trees, splits and imbalance. No accessor checks or
 * converts a value, so every string stays null until a caller sets it. The images list is created
 * once with the object and handed out by reference, so callers fill it in place. _GetType and the
 * nested __Attrib supply the runtime's description of the type.
 */
package brateBex;

import clr.compiler.GenericHelper;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Generic.List_1;
import system.Type;

/**
 * Description of one R algorithm, filled in by AlgorithmListHolder.
 */
public class AlgorithmHolder extends system.Object implements ITypeableImplementable, Cloneable {
    /**
     * Class object for this type, looked up by name on the first _GetType call and cached for
     * later calls.
     */
    private static Class thisClass;
    /**
     * Read and written directly; unlike the other settings it has no accessor pair.
     */
    public int ePredictionType;
    private String algorithmName;
    private String algorithmCaption;
    private String predictionTypeCaption;
    private String trainingScript;
    private String predictionScript;
    private String defaultAlgorithm;
    private String inputPredictableColumn;
    private String inputPredictableColumnTypes;
    private String outputPredictableColumnTypes;
    /**
     * The counts and the imbalance flag are kept as strings, not numbers, so nothing here parses
     * or range-checks them. A caller that needs a number must convert it and handle a null or
     * non-numeric value itself.
     */
    private String inputNumberOfClusters;
    private String inputNumberOfTrees;
    private String inputNumberOfSplits;
    private String inputOptimizeForImbalance;
    /**
     * Starts false until set_AllowColumnImportance changes it.
     */
    private boolean allowColumnImportance;
    /**
     * Typed as a generic list of rdAlgorithmImage through the runtime's type resolver. The field
     * is final, so get_Images always returns this same list and callers add images to it rather
     * than replace it.
     */
    private final List_1 images = new List_1(GenericHelper.GetResolvableType("System.Collections.Generic.List`1[brateBex.rdAlgorithmImage]", __Attrib._INSTANCE, 0));

    /**
     * Returns the shared type description only when the object's runtime class is exactly
     * AlgorithmHolder. A subclass instance gets null, so a subclass must override this to report
     * its own type.
     */
    public Type _GetType() throws ClassNotFoundException {
        return (thisClass == null ? (thisClass = Class.forName("brateBex.AlgorithmHolder")) : thisClass) == getClass() ? __Attrib._INSTANCE : null;
    }

    public final String get_AlgorithmName() {
        return algorithmName;
    }

    public final void set_AlgorithmName(String value) {
        algorithmName = value;
    }

    public final String get_AlgorithmCaption() {
        return algorithmCaption;
    }

    public final void set_AlgorithmCaption(String value) {
        algorithmCaption = value;
    }

    public final String get_PredictionTypeCaption() {
        return predictionTypeCaption;
    }

    public final void set_PredictionTypeCaption(String value) {
        predictionTypeCaption = value;
    }

    public final String get_TrainingScript() {
        return trainingScript;
    }

    public final void set_TrainingScript(String value) {
        trainingScript = value;
    }

    public final String get_PredictionScript() {
        return predictionScript;
    }

    public final void set_PredictionScript(String value) {
        predictionScript = value;
    }

    public final String get_DefaultAlgorithm() {
        return defaultAlgorithm;
    }

    public final void set_DefaultAlgorithm(String value) {
        defaultAlgorithm = value;
    }

    public final String get_InputPredictableColumn() {
        return inputPredictableColumn;
    }

    public final void set_InputPredictableColumn(String value) {
        inputPredictableColumn = value;
    }

    public final String get_InputPredictableColumnTypes() {
        return inputPredictableColumnTypes;
    }

    public final void set_InputPredictableColumnTypes(String value) {
        inputPredictableColumnTypes = value;
    }

    public final String get_OutputPredictableColumnTypes() {
        return outputPredictableColumnTypes;
    }

    public final void set_OutputPredictableColumnTypes(String value) {
        outputPredictableColumnTypes = value;
    }

    public final String get_InputNumberOfClusters() {
        return inputNumberOfClusters;
    }

    public final void set_InputNumberOfClusters(String value) {
        inputNumberOfClusters = value;
    }

    public final String get_InputNumberOfTrees() {
        return inputNumberOfTrees;
    }

    public final void set_InputNumberOfTrees(String value) {
        inputNumberOfTrees = value;
    }

    public final String get_InputNumberOfSplits() {
        return inputNumberOfSplits;
    }

    public final void set_InputNumberOfSplits(String value) {
        inputNumberOfSplits = value;
    }

    public final String get_InputOptimizeForImbalance() {
        return inputOptimizeForImbalance;
    }

    public final void set_InputOptimizeForImbalance(String value) {
        inputOptimizeForImbalance = value;
    }

    public final boolean get_AllowColumnImportance() {
        return allowColumnImportance;
    }

    public final void set_AllowColumnImportance(boolean value) {
        allowColumnImportance = value;
    }

    /**
     * Returns the live list, not a copy; anything a caller adds or removes changes this holder.
     */
    public final List_1 get_Images() {
        return images;
    }

    /**
     * Single shared type description; createTypeData registers the full name and namespace and
     * records System.Object as the base type.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        public static final __Attrib _INSTANCE = new __Attrib();

        public void createTypeData() {
            addTypeData("brateBex.AlgorithmHolder", "brateBex", 1, null, null, null);
            addBaseType("System.Object");
        }
    }
}
