package event;

/**
 * EventBus event: a signed-in user's purchase is ready to upload (LoginActivity). Carries no data.
 */
public class UploadInfoEvent {
}
