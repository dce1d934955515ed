/*
 * Exercises a release extension against real versions, where the version store is the
 * VersionManager. Each project-based test hands an anonymous Function to the inherited
 * withProject, and its apply method creates a version in the supplied Project. The sync tests
 * build a VersionsBulkSyncRequestImpl around a Mockito mock that flags one field, call
 * synchronizeReleaseData, reload the version and check the violation count and fields. The
 * retrieval tests pass an anonymous ReleaseExtensionDataRequest holding a set of links to
 * getReleasesExtensionData and inspect the returned enrichment map. Dates are checked against a
 * fixed cut point through assertStart and assertRelease rather than compared exactly.
 */
package it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.atlassian.jira.exception.CreateException;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.radiantminds.roadmap.common.extensions.releases.ReleaseExtension;
import com.radiantminds.roadmap.common.extensions.releases.ReleaseExtensionDataRequest;
import com.radiantminds.roadmap.common.extensions.releases.ReleaseExtensionLinkData;
import com.radiantminds.roadmap.common.extensions.releases.ReleaseSyncResult;
import com.radiantminds.roadmap.common.extensions.releases.ReleasesExtensionData;
import com.radiantminds.roadmap.common.extensions.releases.VersionsBulkSyncRequest;
import com.radiantminds.roadmap.common.handlers.sync.releases.ValidReleaseSyncRequest;
import com.radiantminds.roadmap.common.handlers.sync.releases.VersionsBulkSyncRequestImpl;

import it.login.Login;
import it.login.ProjectCreationLogin;
import it.login.User;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import javax.annotation.Nonnull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;

@RunWith(AtlassianPluginsTestRunner.class)
public class ReleaseExtensionTest extends BaseIntegrationTest {

    /**
     * Name given to versions made by createDefaultVersion. The rename tests use it twice over,
     * "versionNameversionName", as the new name.
     */
    private static final String VERSION_NAME = "versionName";
    private static final String VERSION_DESCRIPTION = "versionDescription";

    /**
     * Epoch milliseconds for the default start date, so the start is new Date(0), which lies below
     * the cut point used by assertStart.
     */
    private static final long START_INSTANT = 000000000000l;
    /**
     * Epoch milliseconds for the default release date. At 123234231234 it exceeds the 61617115617
     * cut point, so assertRelease accepts it and assertStart rejects it.
     */
    private static final long RELEASE_INSTANT = 123234231234l;
    private final ReleaseExtension releaseExtension;
    private final VersionManager versionManager;

    /**
     * Both collaborators come only through this constructor, so the test runner must supply them;
     * every test shares the same two instances.
     */
    public ReleaseExtensionTest(ReleaseExtension releaseExtension,
            VersionManager versionManager) {
        super();
        this.releaseExtension = releaseExtension;
        this.versionManager = versionManager;
    }


    @Test
    public void testNameUpdate() throws Exception {
        // The version is created inside the callback so that it belongs to the Project that
        // withProject passes to apply.
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                // The tests use this argument order: the set of version-id links, the mocked sync
                // flags, a start instant, a release instant and a new name. Here only the name is
                // given, and the mock marks only the name for syncing.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createNameUpdate(),
                        null,
                        null,
                        VERSION_NAME + VERSION_NAME);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                // An empty violation list means the update was accepted. The reloaded version must
                // then carry the new name, and both dates must stay on their original sides of the
                // cut point.
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME + VERSION_NAME, resultVersion.getName());
                assertStart(resultVersion.getStartDate().getTime());
                assertRelease(resultVersion.getReleaseDate().getTime());
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    @Login(user = User.NON_ADMIN)
    @ProjectCreationLogin(user = User.ADMIN)
    public void testNameUpdateNonAdmin() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                final Version originalVersion = createDefaultVersion(project);
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createNameUpdate(),
                        null,
                        null,
                        VERSION_NAME + VERSION_NAME);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                // Exactly one violation is expected. The version read back must match the original
                // in name, start time and release time, so a rejected sync must leave no field
                // partly written.
                assertFalse(result.getViolationMessages().isEmpty());
                assertEquals(1l, result.getViolationMessages().size());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(originalVersion.getName(), resultVersion.getName());
                assertEquals(originalVersion.getStartDate().getTime(), resultVersion.getStartDate().getTime());
                assertEquals(originalVersion.getReleaseDate().getTime(), resultVersion.getReleaseDate().getTime());
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }

    /**
     * Passes only for times above 61617115617 ms, a fixed cut point between START_INSTANT (0) and
     * RELEASE_INSTANT (123234231234). Dates are judged by which side of the cut point they fall
     * on.
     */
    private void assertRelease(long time) {
        assertTrue(time > 61617115617l);
    }

    /**
     * Counterpart of assertRelease that passes for any time below the same cut point, for example
     * 0 or 1.
     */
    private void assertStart(long time) {
        assertTrue(time < 61617115617l);
    }

    @Test
    public void testStartUpdate() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                // RELEASE_INSTANT goes in the start slot. A successful sync therefore moves the
                // start from 0 to 123234231234, and both dates then pass assertRelease.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createStartUpdate(),
                        RELEASE_INSTANT,
                        null,
                        null);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME, resultVersion.getName());
                assertRelease(resultVersion.getStartDate().getTime());
                assertRelease(resultVersion.getReleaseDate().getTime());
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    public void testStartUpdateToNull() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                final Version originalVersion = createDefaultVersion(project);
                // With the start flag set and a null start instant, the sync must clear the start
                // date rather than skip it. The release date must remain at RELEASE_INSTANT.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createStartUpdate(),
                        null,
                        null,
                        null);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME, resultVersion.getName());
                assertNull(resultVersion.getStartDate()); //null start date
                assertRelease(resultVersion.getReleaseDate().getTime()); //end date is untouched.
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    public void testEndUpdate() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                // The release slot gets 1 ms. After the sync the release date drops below the cut
                // point and, like the untouched start of 0, passes assertStart.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createReleaseUpdate(),
                        null,
                        1l,
                        null);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME, resultVersion.getName());
                assertStart(resultVersion.getStartDate().getTime());
                assertStart(resultVersion.getReleaseDate().getTime());
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    public void testUpdateDuplicateVersionName() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                // The target name is held by no other version in the project, so no violation is
                // expected. testNameUpdateWithDuplicateName covers the clashing case.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createNameUpdate(),
                        null,
                        null,
                        VERSION_NAME + VERSION_NAME);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME + VERSION_NAME, resultVersion.getName());
                assertStart(resultVersion.getStartDate().getTime());
                assertRelease(resultVersion.getReleaseDate().getTime());
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    public void testReleaseUpdateToNull() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                // The release flag is set with a null release instant. The sync must clear the
                // release date while the start stays at 0.
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createReleaseUpdate(),
                        null,
                        null,
                        null);
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertTrue(result.getViolationMessages().isEmpty());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                assertEquals(VERSION_NAME, resultVersion.getName());
                assertNull(resultVersion.getReleaseDate()); //null release date
                assertStart(resultVersion.getStartDate().getTime()); //start date is untouched.
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    @Test
    public void testNameUpdateWithDuplicateName() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                Version originalVersion = createDefaultVersion(project);
                
                // A second version in the same project takes the doubled name first. Renaming the
                // original to that name must then give exactly one violation and leave the
                // original's name and dates as created.
                Version blockingVersion = versionManager.createVersion(VERSION_NAME + VERSION_NAME, new Date(START_INSTANT), 
                        new Date(RELEASE_INSTANT), VERSION_DESCRIPTION, project.getId(), null);
                
                VersionsBulkSyncRequest request = new VersionsBulkSyncRequestImpl(Sets.newHashSet(originalVersion.getId().toString()),
                        createNameUpdate(),
                        null,
                        null,
                        blockingVersion.getName());
                
                ReleaseSyncResult result = releaseExtension.synchronizeReleaseData(request);
                assertEquals(1, result.getViolationMessages().size());
                Version resultVersion = versionManager.getVersion(originalVersion.getId());
                
                assertEquals(VERSION_NAME, resultVersion.getName());
                assertStart(resultVersion.getStartDate().getTime());
                assertRelease(resultVersion.getReleaseDate().getTime());
                
                // TODO check the versions restclient check if the other fields are also corretly synced atomically
            }
        });
    }
    
    
    /**
     * Creates a version in the given project with VERSION_NAME, VERSION_DESCRIPTION, a start at
     * START_INSTANT and a release at RELEASE_INSTANT. Every sync and retrieval test starts from
     * this state.
     */
    private Version createDefaultVersion(Project project) throws CreateException {
        return versionManager.createVersion(VERSION_NAME, new Date(START_INSTANT), 
                new Date(RELEASE_INSTANT), VERSION_DESCRIPTION, project.getId(), null);
    }


    /**
     * Mockito returns false for unstubbed boolean methods. The mock therefore marks only the name
     * for syncing, and every other sync flag stays off.
     */
    private static ValidReleaseSyncRequest createNameUpdate() {
        ValidReleaseSyncRequest mock = Mockito.mock(ValidReleaseSyncRequest.class);
        when(mock.isSyncName()).thenReturn(true);
        return mock;
    }


    /**
     * Follows createNameUpdate, except that only isSyncStartDate returns true.
     */
    private ValidReleaseSyncRequest createStartUpdate() {
        ValidReleaseSyncRequest mock = Mockito.mock(ValidReleaseSyncRequest.class);
        when(mock.isSyncStartDate()).thenReturn(true);
        return mock;
    }


    /**
     * Follows createNameUpdate, except that only isSyncReleaseDate returns true.
     */
    private ValidReleaseSyncRequest createReleaseUpdate() {
        ValidReleaseSyncRequest mock = Mockito.mock(ValidReleaseSyncRequest.class);
        when(mock.isSyncReleaseDate()).thenReturn(true);
        return mock;
    }
    
    
    @Test
    public void testSuccessfulRetrieval() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                final Version originalVersion = createDefaultVersion(project);
                // This anonymous request asks for one link, the new version's id as a string. The
                // outer newHashSet copies the inner one-element set.
                ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
                    
                    @Nonnull
                    @Override
                    public Set<String> getExtensionLinks() {
                        return Sets.newHashSet(Sets.newHashSet(originalVersion.getId().toString()));
                    }
                };
                ReleasesExtensionData versions = releaseExtension.getReleasesExtensionData(request);
                // The enrichment data is a map keyed by link, so the version id string looks up
                // its entry. The assertions below require the project from withProject to have key
                // "DP" and name "Default Project".
                ReleaseExtensionLinkData resultData = versions.getEnrichtmentData().get(originalVersion.getId().toString());
                assertEquals("DP", resultData.getProjectKey());
                assertEquals("Default Project", resultData.getProjectName());
                assertEquals(VERSION_DESCRIPTION, resultData.getVersionDescription());
                assertEquals(VERSION_NAME, resultData.getVersionName());
                assertEquals(originalVersion.getId().toString(), resultData.getLink());
            }
        });
    }
    
    @Test
    public void testUnknownVersionId() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                createDefaultVersion(project);
                ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
                    
                    @Nonnull
                    @Override
                    public Set<String> getExtensionLinks() {
                        // The test assumes no version has this numeric id. An unknown id must be
                        // dropped from the result, leaving the map empty, rather than make the
                        // call fail.
                        return Sets.newHashSet(Sets.newHashSet("99999"));
                    }
                };
                ReleasesExtensionData versions = releaseExtension.getReleasesExtensionData(request);
                assertTrue(versions.getEnrichtmentData().isEmpty());
                
            }
        });
    }
    
    @Test
    public void testStringLink() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                createDefaultVersion(project);
                ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
                    
                    @Nonnull
                    @Override
                    public Set<String> getExtensionLinks() {
                        // This link is not a number. It too must be left out of the result instead
                        // of raising an error.
                        return Sets.newHashSet(Sets.newHashSet("lnk"));
                    }
                };
                ReleasesExtensionData versions = releaseExtension.getReleasesExtensionData(request);
                assertTrue(versions.getEnrichtmentData().isEmpty());
            }
        });
    }
    
    @Test
    public void testEmptyStringLinkSetIsOk() throws Exception {
        withProject(new Function() {
            
            @Override
            public void apply(Project project) throws Exception {
                createDefaultVersion(project);
                ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
                    
                    @Nonnull
                    @Override
                    public Set<String> getExtensionLinks() {
                        // An empty link set must produce an empty enrichment map.
                        return Sets.newHashSet(Sets.<String>newHashSet());
                    }
                };
                ReleasesExtensionData versions = releaseExtension.getReleasesExtensionData(request);
                assertTrue(versions.getEnrichtmentData().isEmpty());
                
            }
        });
    }
    
    /**
     * Runs as User.NON_ADMIN outside withProject, asking for a version of the inherited
     * invisibleToNonAdminProject, and expects no entry for it.
     */
    @Login(user = User.NON_ADMIN)
    @Test
    public void testNonAdminGetsNoVersionInformation() throws Exception {
        ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
            @Nonnull
            @Override
            public Set<String> getExtensionLinks() {
                return Sets.newHashSet(Sets.newHashSet(getVersionId(invisibleToNonAdminProject.getVersions())));
            }
        };
        ReleasesExtensionData data = releaseExtension.getReleasesExtensionData(request);
        assertTrue(data.getEnrichtmentData().isEmpty());
    }

    /**
     * Sends the same request as the previous test but as User.ADMIN, and exactly one entry is
     * expected.
     */
    @Login(user = User.ADMIN)
    @Test
    public void testAdminGetsVersionInformation() throws Exception {
        ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
            @Nonnull
            @Override
            public Set<String> getExtensionLinks() {
                return Sets.newHashSet(Sets.newHashSet(getVersionId(invisibleToNonAdminProject.getVersions())));
            }
        };
        ReleasesExtensionData data = releaseExtension.getReleasesExtensionData(request);
        assertEquals(1l, data.getEnrichtmentData().size());
    }

    /**
     * For readOnlyToNonAdminProject the same non-admin user still gets one entry, unlike with
     * invisibleToNonAdminProject.
     */
    @Login(user = User.NON_ADMIN)
    @Test
    public void testNonAdminGetsNoVersionInformationForReadOnlyProject() throws Exception {
        ReleaseExtensionDataRequest request = new ReleaseExtensionDataRequest() {
            @Nonnull
            @Override
            public Set<String> getExtensionLinks() {
                return Sets.newHashSet(Sets.newHashSet(getVersionId(readOnlyToNonAdminProject.getVersions())));
            }
        };
        ReleasesExtensionData data = releaseExtension.getReleasesExtensionData(request);
        assertEquals(1l, data.getEnrichtmentData().size());
    }

    /**
     * Returns the id of the last version in iteration order. Guava's Iterables.getLast throws
     * NoSuchElementException on an empty collection, so these tests need each inherited project to
     * hold at least one version.
     */
    private String getVersionId(Collection<Version> versions) {
        Version version = Iterables.getLast(versions);
        return version.getId().toString();
    }
}
