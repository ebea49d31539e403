package settings;

/**
 * A component's settings, passed to and read from app.state's holders; it holds no values yet.
 */
public class Settings {
}
