package app.state;

/**
 * A component's overlays, passed to DefaultComponentHolder; it holds no values yet.
 */
public class Overlays {
}
