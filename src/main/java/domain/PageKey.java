package domain;

/**
 * A key of a page address table (com.sina.ggt.domain.config.PageType): PageConfig and PageFactory
 * map each key to its address.
 */
public interface PageKey {
}
