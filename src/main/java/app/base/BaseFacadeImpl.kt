/*
 * Concrete subclass of BaseFacade that declares no members of its own.
 */
package app.base

class BaseFacadeImpl : BaseFacade()
