package event;

/**
 * EventBus event asking the home tabs to reload their content.
 */
public class RefreshEvent {
}
