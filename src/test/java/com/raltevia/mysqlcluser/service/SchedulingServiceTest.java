/*
 * Spring Boot integration tests that call the service's insertData and logData directly and then
 * check the captured console output and the database. The repository is a Mockito spy, so real
 * persistence runs unless a test stubs it, as the last test does.
 */
package com.raltevia.mysqlcluser.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doThrow;

import com.raltevia.mysqlcluser.repo.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

// Both jobs also run on their own thread: no assertion counts rows.
@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class SchedulingServiceTest {

    /**
     * Matches any 36-character run of lowercase hex digits and hyphens, the length of a UUID's
     * text form.
     */
    private static final String UUID = "[0-9a-f-]{36}";

    @Autowired
    private SchedulingService schedulingService;

    /**
     * Wraps the real repository bean, so calls that are not stubbed still reach the database.
     */
    @MockitoSpyBean
    private UserRepository userRepository;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void insertDataSavesAnActiveUserWithUuidCredentials(CapturedOutput output) {
        schedulingService.insertData();

        // The id is captured from the log line so that the stored password can be read back for
        // that exact row.
        Matcher saved = Pattern.compile("User Saved : User\\{id=(\\d+), username='" + UUID + "', isActive=true}")
                .matcher(output.getOut());
        assertThat(saved.find()).isTrue();
        assertThat(jdbcTemplate.queryForObject("select password from user where id = ? and is_active", String.class,
                saved.group(1))).matches(UUID);
    }

    @Test
    void logDataLogsEveryStoredUser(CapturedOutput output) {
        // Inserting first gives findAll at least one user to expect between the start and end
        // lines.
        schedulingService.insertData();
        List<String> expected = new ArrayList<>(List.of("Log users started"));
        userRepository.findAll().forEach(user -> expected.add("User : " + user));
        expected.add("Log users ended");

        schedulingService.logData();

        // Only this thread's lines.
        assertThat(output.getOut().lines().filter(line -> line.contains(" main] "))
                .map(line -> line.substring(line.indexOf(" : ") + 3))).containsSubsequence(expected);
    }

    @Test
    void emptyResultAndFailedSaveAreLogged(CapturedOutput output) {
        // doReturn and doThrow stub the spy without calling its real methods during setup.
        doReturn(List.of()).when(userRepository).findAll();
        doThrow(new IllegalStateException("save refused")).when(userRepository).save(any());

        schedulingService.logData();
        schedulingService.insertData();

        // Both failures must appear in the log rather than escape from the service methods as
        // exceptions.
        assertThat(output.getOut()).contains("No data available in DB", "Exception in insertData", "save refused");
    }
}
