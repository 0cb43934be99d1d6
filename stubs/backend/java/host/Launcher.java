package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import backend.StubServer;

/**
 * Host part, not app code: starts the app as a phone would (the backend stand-in on 127.0.0.1,
 * then the launcher activity under the app's Application), prints the screen and takes commands
 * on standard input (typed, piped or from a file). See the README for the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        System.out.println("backend stand-in: " + StubServer.get().url());
        System.out.println("commands: screen | click ID|TEXT | type ID TEXT | back | wait MS | shot FILE.png | quit");
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "click": phone.click(line.trim().substring(6)); phone.settle(500); break;
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": phone.back(); phone.settle(300); break;
                    case "wait": phone.settle(Long.parseLong(w[1])); break;
                    case "shot": phone.shot(w[1]); break;
                    case "quit": return;
                    case "screen": case "": break;
                    default: System.out.println("unknown command: " + w[0]); continue;
                }
            } catch (Throwable e) {
                System.out.println("! " + e);
            }
            System.out.print(phone.screen());
        }
    }
}
