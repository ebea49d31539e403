package app.state;

/**
 * A component's style, passed to and read from ComponentHolder; it holds no values yet.
 */
public class Style {
}
