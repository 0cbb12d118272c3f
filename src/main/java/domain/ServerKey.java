package domain;

/**
 * A key of a server address table (com.sina.ggt.domain.config.ServerType): ServerConfig and
 * ServerFactory map each key to its base address.
 */
public interface ServerKey {
}
