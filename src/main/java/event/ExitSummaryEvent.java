package event;

/**
 * EventBus event: the connection summary screen was left (SummaryActivity). Carries no data.
 */
public class ExitSummaryEvent {
}
