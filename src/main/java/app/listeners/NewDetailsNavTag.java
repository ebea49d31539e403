package app.listeners;

/* Marker parameter type for the HomeToNewDetailsDirections constructor. */
public class NewDetailsNavTag {
}
