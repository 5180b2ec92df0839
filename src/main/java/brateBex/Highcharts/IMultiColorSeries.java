package brateBex.Highcharts;

/**
 * A series that takes a list of colors as well as one color.
 */
public interface IMultiColorSeries {
    void SetColors(String colors);

    String get_color();

    void set_color(String value);
}
