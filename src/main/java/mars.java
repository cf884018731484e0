/*
 * Simulates, one step per sol, how Mars's atmospheric gas masses and surface pressure change as a
 * configured mass is split into N2, O2 and N2O, photosynthesis converts CO2 into O2 after a start
 * sol, and polar caps add H2O and CO2. Setup reads seven numbers from settings.txt, runs the whole
 * loop once, and draws two charts: each gas's share in percent on the left and pressure in kPa on
 * the right, followed by axes and legend.
 */
import processing.core.PApplet;
import processing.core.PFont;

public class mars extends PApplet {
  double p = 800;
  double S = 1.448000e14f;
  double g = 3.69f;
  /**
   * Total atmosphere mass from pressure times area over gravity: 800 × 1.448e14 / 3.69 ≈ 3.14e16.
   */
  double matm = ((p * S)/g);
  /**
   * These six fractions sum to exactly 1, so the parts add up to matm.
   */
  double matmco2 = matm*0.9532f;
  double matmn2 = matm*0.0270f;
  double matmo2 = matm*0.0007f;
  double matmh2o = matm*0.0003f;
  double matmn2o = matm*0.0001f;
  double matmother = matm*0.0180f;
  double mnomined;
  double nominedton2o2;
  double tosol;
  double dateofalgaeinsertion;
  double photosytesisoxygenproduction;
  double co2frompolarcaps;
  double h2ofrompolarcaps;
  String[] nargs;
  
  public void setup()
    {
    background(255);
    size(750,400);
    // settings.txt needs at least seven lines, each parseable as a double, or setup throws.
    nargs = loadStrings("settings.txt");
    mnomined = Double.parseDouble(nargs[0]);
    nominedton2o2 = Double.parseDouble(nargs[1]);
    tosol = Double.parseDouble(nargs[2]);
    dateofalgaeinsertion = Double.parseDouble(nargs[3]);
    photosytesisoxygenproduction = Double.parseDouble(nargs[4]);
    co2frompolarcaps = Double.parseDouble(nargs[5]);
    h2ofrompolarcaps = Double.parseDouble(nargs[6]);
    
    PFont font = loadFont("FreeSans-12.vlw");
    textFont(font,12);

  // one step per sol: each step draws a segment from the previous state to the new one
  for(int i = 1;i <= tosol;i++)
    { 
    // Previous values are kept so each drawn segment joins last sol's state to this sol's.
    double oldp = p;        
    double oldmatm = matm;
    double oldmatmco2 = matmco2;
    double oldmatmn2 = matmn2;
    double oldmatmo2 = matmo2;
    double oldmatmh2o = matmh2o;
    double oldmatmn2o = matmn2o;
    double oldmatmother = matmother;

    // In each pair of terms the two coefficients sum to the divisor (28.0134 + 31.9988 = 60.0122,
    // 88.026 + 31.9988 = 120.0248), so the added mass equals mnomined.
    matmn2 = matmn2 + ((((mnomined*nominedton2o2)/60.01219940f)*28.0134f));
    matmo2 = matmo2 + ((((mnomined*nominedton2o2)/60.01219940f)*31.99880f));
    matmn2o = matmn2o +((((mnomined*(1-nominedton2o2))/120.02480000f)*88.0260f));
    matmo2 = matmo2 + ((((mnomined*(1-nominedton2o2))/120.02480000f)*31.99880f));
    // Runs only strictly after the insertion sol, and only while CO2 exceeds the amount to remove,
    // so matmco2 never goes negative here.
    if(i > dateofalgaeinsertion && matmco2 > (photosytesisoxygenproduction/191.99280f)*264.5700f)
      {
      matmo2 = matmo2 + (photosytesisoxygenproduction);
      matmco2 = matmco2 - ((photosytesisoxygenproduction/191.99280f)*264.5700f);
      }
    matmh2o += h2ofrompolarcaps;
    matmco2 += co2frompolarcaps;
    // Recomputing the total lets the pressure follow; this is the inverse of the initial matm
    // formula.
    matm = matmco2+matmn2+matmo2+matmh2o+matmn2o+matmother;
    p = (matm * g)/S;
    
    stroke(255,0,0);
    // x maps sol 0..tosol onto 50..350, and y maps share 0..1 onto 350..50; e.g. a 0.95 CO2 share
    // at sol tosol/2 plots at (200, 65).
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmco2/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmco2/matm)*300))+50);
    stroke(0,255,0);
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmn2/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmn2/matm)*300))+50);
    stroke(0,0,255);
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmo2/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmo2/matm)*300))+50);
    stroke(255,255,0);
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmh2o/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmh2o/matm)*300))+50);
    stroke(0,255,255);
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmn2o/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmn2o/matm)*300))+50);
    stroke(255,0,255);
    line((float)(((i-1)/tosol)*300)+50,(float)(300-((oldmatmother/oldmatm)*300))+50,(float)((i/tosol)*300)+50,(float)(300-((matmother/matm)*300))+50);

    stroke(0);
    // Pressure in Pa divided by 100000, so 100 kPa reaches the top; the initial 800 Pa plots at y
    // = 347.6.
    line((float)(((i-1)/tosol)*300)+400,(float)(300-oldp/100000*300)+50,(float)((i/tosol)*300)+400,(float)(300-p/100000*300)+50);

    }
    
  fill(0);
  line(49,50,49,350);
  line(49,351,350,351);
  line(50,50,55,50);
  line(50,125,55,125);
  line(50,200,55,200);
  line(50,275,55,275);
  text("0",35,356);
  text("25",35,281);
  text("50",35,206);
  text("75",35,131);
  text("100",25,56);
  // Quarter ticks with labels truncated to int: tosol = 10 gives 2, 5, 7, 10.
  for(int i = 1; i <5; i++)
    {
    line(75*i+50,350,75*i+50,345);
    text((int)(i*tosol/4),75*i-6+50,365);
    line(75*i+400,350,75*i+400,345);
    text((int)(i*tosol/4),75*i-6+400,365);
    }
  text("%",10,56);
  text("sol",330,375);

  line(399,50,399,350);
  line(399,351,700,351);
  line(400,50,405,50);
  line(400,125,405,125);
  line(400,200,405,200);
  line(400,275,405,275);
  text("0",385,356);
  text("25",385,281);
  text("50",385,206);
  text("75",385,131);
  text("100",375,56);
  text("kPa",350,56);
  text("sol",680,375);
  stroke(255,0,0);
  line(70,25,80,25);
  text("CO2",83,30);
  stroke(0,255,0);
  line(110,25,120,25);
  text("N2",123,30);
  stroke(0,0,255);
  line(150,25,160,25);
  text("O2",163,30);
  stroke(255,255,0);
  line(190,25,200,25);
  text("H2O",203,30);
  stroke(0,255,255);
  line(230,25,240,25);
  text("N2O",243,30);
  stroke(255,0,255);
  line(270,25,280,25);
  text("ostatní",283,30);
  text("Složení atmosféry:",10,15);
  text("Atmosférický tlak:",360,15);
  }
  
  static public void main(String[] args) {
    // The sketch class name goes first so PApplet.main can launch it, with any command-line
    // arguments appended.
    String[] appletArgs = new String[] { "mars" };
    if (args != null) {
      PApplet.main(concat(appletArgs, args));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
