package event;

/**
 * EventBus event: asks the home screen to run its connect action (TrialActivity). Carries no data.
 */
public class ClickConnectEvent {
}
