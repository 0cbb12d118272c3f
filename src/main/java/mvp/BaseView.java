package mvp;

/**
 * The view side of a presenter: screens and their view interfaces implement it, and presenters
 * are typed with their view by it. Each view interface declares the calls its presenter makes;
 * this one has no members of its own.
 */
public interface BaseView {
}
