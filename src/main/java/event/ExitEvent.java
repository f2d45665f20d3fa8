package event;

/**
 * EventBus event: the exit screen asks the home screen to reconnect (ExitActivity). Carries no data.
 */
public class ExitEvent {
}
