/*
 * Boots the Spring application and, through @EnableScheduling, turns on the timed jobs declared
 * with @Scheduled elsewhere in the program.
 */
package com.raltevia.mysqlcluser;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class MysqlCluserApplication {

    public static void main(String[] args) {
        SpringApplication.run(MysqlCluserApplication.class, args);
    }

}
