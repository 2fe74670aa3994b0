package app.quest.dwarfcannon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

/**
 * Answers the museum's natural history quiz from the table of right answers in museum-quiz.tsv.
 */
public class WidgetAnswerFinder
{
	/**
	 * Loaded once when the class initialises. A missing resource makes the InputStreamReader
	 * throw, so the class fails to initialise.
	 */
	private static final Map<String, String> ANSWERS = loadAnswers();

	private WidgetAnswerFinder()
	{
	}

	/**
	 * The answer widget whose text is the right answer to the question.
	 *
	 * @param client        the client that holds the widgets
	 * @param question      the question's text
	 * @param answerWidgets the packed ids of the answer widgets
	 * @return the widget of the right answer, or null when the question is unknown or no widget holds its answer
	 */
	public static Widget find(Client client, String question, int[] answerWidgets)
	{
		// The question must match the file's first column exactly, case and spacing included.
		String answer = ANSWERS.get(question);
		if (answer == null)
		{
			return null;
		}
		// The first widget in array order whose text equals the answer wins; null widgets are
		// skipped.
		for (int id : answerWidgets)
		{
			Widget widget = client.getWidget(id);
			if (widget != null && answer.equals(widget.getText()))
			{
				return widget;
			}
		}
		return null;
	}

	private static Map<String, String> loadAnswers()
	{
		Map<String, String> answers = new HashMap<>();
		// The resource name is resolved relative to this class's package.
		try (InputStream in = WidgetAnswerFinder.class.getResourceAsStream("museum-quiz.tsv");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Lines starting with # and lines that do not split into exactly two tab-separated
				// fields are skipped. For a duplicate question, the later line's answer replaces
				// the earlier one.
				String[] fields = line.split("\t");
				if (!line.startsWith("#") && fields.length == 2)
				{
					answers.put(fields[0], fields[1]);
				}
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return answers;
	}
}
