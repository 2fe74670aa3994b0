/*
 * Reports Below Ice Mountain progress: when the configured quest matches, it runs the client
 * script through runScriptInt, prints the value it returns and returns true. For any other quest
 * it returns false without running the script.
 */
package app.quest.dwarfcannon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.Client;
import net.runelite.api.Quest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prints the Below Ice Mountain progress reported by the quest state script.
 */
@TaskDesc(name = "Starting Quest")
public class StartingQuestTask extends Task {

    private static int[] constants;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        // " ".length() is 1, so run returns true after printing.
        constants[1] =  " ".length();
        constants[2] = 2;
        constants[3] = 4024;
    }

    private static boolean notSame(Object questStateStatus, Object complete) {
        return questStateStatus != complete;
    }

    private static boolean isZero(int program) {
        return program == 0;
    }
    private static final Logger LOGGER = LoggerFactory.getLogger(StartingQuestTask.class);

    private final SquireQuesterConfig questConfig;
    private final Client client;

    @Inject
    public StartingQuestTask(Client client, SquireQuesterConfig config) {
        this.client = client;
        this.questConfig = config;
    }

    /**
     * Runs client script constants[3] with the quest id as its argument and returns entry 0 of the
     * int stack.
     */
    private int runScriptInt(int scriptId) {
        client.runScript(constants[3], scriptId);
        return client.getIntStack()[constants[0]];
    }

    @Override
    public boolean run() {
        if (notSame(questConfig.quest(), Quest2.BELOW_ICE_MOUNTAIN)) {
            return constants[0] != 0;
        }

        
		// The branch has an empty body, so progress is printed whatever this check returns. The
		// script therefore runs twice per call, and the printed value comes from the second run.
		if (isZero(runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()))) {
			
		}
        System.out.println("Progress: " + runScriptInt(Quest.BELOW_ICE_MOUNTAIN.getId()));
        return constants[1] != 0;

    }
}
