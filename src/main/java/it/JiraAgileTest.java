/*
 * Checks how JiraAgileAccessor responds to the agile license check. Agile is reported as
 * available, but as not available-and-licensed while the check is on, and as
 * available-and-licensed once the check is disabled. The plugin test runner supplies both
 * collaborators through the constructor.
 */
package it;

import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.radiantminds.roadmap.jira.common.components.agile.JiraAgileAccessor;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AtlassianPluginsTestRunner.class)
public class JiraAgileTest {
	private final JiraAgileAccessor agileAccessor;
	private final AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy;

	public JiraAgileTest(JiraAgileAccessor agileAccessor, AgileLicenseServiceBridgeProxy licenseServiceBridgeProxy) {
		this.agileAccessor = agileAccessor;
		this.licenseServiceBridgeProxy = licenseServiceBridgeProxy;
	}

	@Test
	public void testAvailable() {
		Assert.assertTrue(agileAccessor.isAvailable());
	}

	@Test
	public void testAvailableAndLicensed() {
		Assert.assertFalse(agileAccessor.isAvailableAndLicensed());
	}

	@Test
	public void testAvailableAndLicensedWithCheckDisabled() {
		// The check is disabled only for this assertion.
		licenseServiceBridgeProxy.get().setCheckEnabled(false);
		try {
			Assert.assertTrue(agileAccessor.isAvailableAndLicensed());
		} finally {
			// The check is restored in finally so that testAvailableAndLicensed, which expects it
			// on, is unaffected whatever order the tests run in.
			licenseServiceBridgeProxy.get().setCheckEnabled(true);
		}
	}
}
