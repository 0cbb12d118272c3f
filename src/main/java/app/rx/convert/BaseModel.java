package app.rx.convert;

/**
 * The model (data source) side of a presenter: repositories and API wrappers implement it, and
 * presenters are typed with their model by it. It has no members of its own.
 */
public interface BaseModel {
}
