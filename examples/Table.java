import torteza.base.flow.Repeater;
import torteza.base.number.For;
import torteza.base.number.Multiplication;
import torteza.base.number.Number;
import torteza.base.output.Printer;
import torteza.core.Graph;

/**
 * The table of 7: For (1 to 12) and a repeated Number (7) into Multiplication, whose Double
 * products reach Printer as Strings through the Object2String converter. For ends after 12, and
 * the graph ends with it.
 *
 * Run after the build: java -cp target/classes examples/Table.java
 */
public class Table {

	public static void main(String[] args) throws InterruptedException {
		For numbers = new For();
		Number seven = new Number();
		Repeater repeater = new Repeater();
		Multiplication multiplication = new Multiplication();
		Printer printer = new Printer();

		// For stops after 12. The graph ends with For, because For closing its pins ends
		// Multiplication, which then ends Printer.
		numbers.getConfiguration().put("Stop", 12);
		seven.getConfiguration().put("Number", 7);

		numbers.getOutputPin("Number").connect(multiplication.getInputPin("Number 1"));
		// The Repeater sits between Number and Multiplication so the single 7 is written again for
		// each number For gives.
		seven.getOutputPin("Number").connect(repeater.getInputPin("Input"));
		repeater.getOutputPin("Output").connect(multiplication.getInputPin("Number 2"));
		multiplication.getOutputPin("Product").connect(printer.getInputPin("Input"));

		Graph graph = new Graph(numbers, seven, repeater, multiplication, printer);
		graph.start();
		// Returns only after every node's thread has ended.
		graph.join();
	}

}
