package app.base

/**
 * Base of the app's facades (BaseFacadeImpl).
 */
abstract class BaseFacade
