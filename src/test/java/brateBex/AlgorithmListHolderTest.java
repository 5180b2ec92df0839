/*
 * Checks the algorithm registry of the AlgorithmListHolder singleton: its size and names, one
 * default per prediction type, the scripts shared by four entries and the image of
 * timeseriesProphet.
 */
package brateBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import system.Collections.Generic.Dictionary_2;
import system.Collections.Generic.List_1;

class AlgorithmListHolderTest {
    /**
     * Every expected key; the count check below makes sure the registry holds no others.
     */
    private static final String[] NAMES = {"classGLM", "clusterLloydsKMeans", "forecastLinear", "forecastRF",
        "classifRF", "columnImportance", "classGBM", "forecastGBM", "outliersUnivariate", "outliersMahalanobis",
        "timeseriesProphet"};

    private static AlgorithmHolder algorithm(String name) {
        Dictionary_2 list = AlgorithmListHolder.get_Instance().get_AlgorithmList();
        return (AlgorithmHolder) list.get_Item(name);
    }

    @Test
    void eachOfThreeTypesHasOneDefaultAlgorithm() {
        assertEquals(NAMES.length, AlgorithmListHolder.get_Instance().get_AlgorithmList().get_Count());
        Map<Integer, String> defaults = new TreeMap<>();
        for (String name : NAMES) {
            AlgorithmHolder holder = algorithm(name);
            assertEquals(name, holder.get_AlgorithmName());
            if ("True".equals(holder.get_DefaultAlgorithm())) {
                // The default flag is the string "True". Map.put returns the previous name when a
                // type already has a default, so a second default fails here.
                assertNull(defaults.put(holder.ePredictionType, name), "second default of type " + holder.ePredictionType);
            }
        }
        // TreeMap orders by type, but Map.equals ignores order, so only the three pairs matter.
        assertEquals(Map.of(1, "classifRF", 2, "clusterLloydsKMeans", 3, "forecastRF"), defaults);
    }

    @Test
    void fourEntriesShareTheClassRFScripts() {
        for (String name : new String[] {"forecastRF", "classifRF", "classGBM", "forecastGBM"}) {
            assertEquals("rdModelTraining_classRF.R", algorithm(name).get_TrainingScript(), name);
            assertEquals("rdPredict_classRF.R", algorithm(name).get_PredictionScript(), name);
        }
    }

    @Test
    void prophetCarriesItsImage() {
        List_1 images = algorithm("timeseriesProphet").get_Images();
        assertEquals(1, images.get_Count());
        // Index 0 is the only image, since the count is 1.
        rdAlgorithmImage image = (rdAlgorithmImage) images.get_Item$LSystem_Object$$$T$$List_1$I$(0);
        assertEquals("prophet_components", image.ImageName);
        assertEquals("Time Series Trend", image.Caption);
        assertEquals(480, image.Width);
        assertEquals(480, image.Height);
    }
}
