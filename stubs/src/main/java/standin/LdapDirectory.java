// Stand-in for the bank's LDAP staff directory (setting service.ldap.url), served by UnboundID's in-memory directory server.
package standin;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;

/**
 * Starts an in-memory LDAP directory on the host and port of service.ldap.url, loaded from
 * standin/ldap.ldif (base dc=tortaza,dc=com; staff under ou=staff, password in userPassword).
 */
public class LdapDirectory {
	private static InMemoryDirectoryServer directory;

	public static synchronized void start(String ldapUrl) throws IOException {
		if (directory != null) {
			return;
		}
		try {
			URI uri = URI.create(ldapUrl);
			InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=tortaza,dc=com");
			config.setListenerConfigs(
					InMemoryListenerConfig.createLDAPConfig("default", InetAddress.getByName(uri.getHost()), uri.getPort(), null));
			config.setSchema(null);
			InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
			server.importFromLDIF(true, new com.unboundid.ldif.LDIFReader(LdapDirectory.class.getResourceAsStream("/standin/ldap.ldif")));
			server.startListening();
			directory = server;
		} catch (Exception e) {
			throw new IOException("LDAP stand-in did not start on " + ldapUrl, e);
		}
	}
}
