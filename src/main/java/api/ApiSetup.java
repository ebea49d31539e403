package api;

/**
 * Makes sure the ApiHolder singleton exists before an ApiHolder is used.
 */
public class ApiSetup {

    public static void prepare() {
        ApiHolder.getInstance();
    }
}
