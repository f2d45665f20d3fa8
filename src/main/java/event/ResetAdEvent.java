package event;

/**
 * EventBus event: clears the home screen's ad-showing state. Carries no data.
 */
public class ResetAdEvent {
}
