package actions

/**
 * Marks a presenter that serves the viewpoint (观点) list: loading pages, follow/unfollow and
 * likes. It declares no members; the presenter's own functions are called directly.
 */
interface ViewPointActions
