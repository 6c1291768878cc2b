// Scores the exam page that loads it: each fieldset is a question and the option whose value is
// "right" is its answer; a question left unanswered counts as wrong.
function score() {
  var questions = document.querySelectorAll('fieldset'), right = 0;
  for (var i = 0; i < questions.length; i++) {
    var chosen = questions[i].querySelector('input:checked');
    if (chosen && chosen.value == 'right') right++;
  }
  document.getElementById('result').textContent = right + ' of ' + questions.length + ' correct';
}

document.addEventListener('DOMContentLoaded', function () {
  var button = document.createElement('button'), result = document.createElement('p');
  button.textContent = 'Score';
  button.onclick = score;
  result.id = 'result';
  document.body.append(button, result);
});
